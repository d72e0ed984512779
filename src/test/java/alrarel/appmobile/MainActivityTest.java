/*
 * Drives the home screen under Robolectric: each test opens MainActivity with AppTest.open,
 * triggers a button, drawer item or options-menu item, and checks the intent it started through
 * startedScreen or startedAddress. Those helpers take one intent off the queue of started
 * activities, so each action is checked right after it and a missing start reads as null. Tests
 * that look at the member's name save a session with loggedIn first.
 */
package alrarel.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;

/** The home screen, its drawer and its options menu. */
public class MainActivityTest extends AppTest {

    @Test
    public void homeShowsTheNameTodayInItalianAndItsFourButtons() {
        // The drawer header is expected to show the nominativo saved in the session.
        loggedIn("1001", "ROSSI MARIO");
        MainActivity home = open(MainActivity.class);
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("ROSSI MARIO", ((TextView) nav.getHeaderView(0).findViewById(R.id.lblNominativo)).getText().toString());
        // The date line is rebuilt with java.time in Italian: a short weekday and a full month,
        // each with a capital first letter, so a Monday in January reads as Lun and Gennaio.
        LocalDate today = LocalDate.now();
        String expected = capital(today.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ITALIAN)) + " "
                + today.getDayOfMonth() + " " + capital(today.getMonth().getDisplayName(TextStyle.FULL, Locale.ITALIAN))
                + " " + today.getYear();
        assertEquals(expected, ((TextView) home.findViewById(R.id.textViewData)).getText().toString());

        // Buttons and screen names are paired by index, and each click's intent is taken off the
        // queue before the next click.
        int[] buttons = {R.id.btnNews, R.id.btnCircolari, R.id.btnEC, R.id.btnEC_Ann};
        String[] screens = {"News", "Circolari", "EC", "EC_Annuale"};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i], startedScreen());
        }
    }

    @Test
    public void everyDrawerItemOpensItsScreenAndClosesTheDrawer() {
        MainActivity home = open(MainActivity.class);
        NavigationView nav = home.findViewById(R.id.nav_view);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        int[] items = {R.id.nav_news, R.id.nav_dati, R.id.nav_circolari, R.id.nav_delibere, R.id.nav_bilanci,
                R.id.nav_montante, R.id.nav_pensione, R.id.nav_ec, R.id.nav_ec_ann};
        String[] screens = {"News", "DatiPersonali", "Circolari", "Delibere", "Bilanci", "Montante", "Pensione",
                "EC", "EC_Annuale"};
        // Each item is picked with the drawer fully open, and slide runs again afterwards so the
        // closing slide ends before isDrawerOpen is read.
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START);
            slide(drawer);
            nav.getMenu().performIdentifierAction(items[i], 0);
            slide(drawer);
            assertEquals(screens[i], startedScreen());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        // The PEC item starts a VIEW intent on a web address instead of an activity.
        nav.getMenu().performIdentifierAction(R.id.nav_pec, 0);
        assertEquals("android.intent.action.VIEW https://webmail.postecert.it", startedAddress());
    }

    @Test
    public void optionsMenuOpensThePagesAndThePrivacyPdf() {
        MainActivity home = open(MainActivity.class);
        int[] items = {R.id.nav_reg, R.id.nav_mod, R.id.nav_chisiamo, R.id.nav_comitato, R.id.nav_contatti};
        String[] screens = {"Regolamento", "Modulistica", "ChiSiamo", "Comitato", "Contatti"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            assertEquals(screens[i], startedScreen());
        }
        // The privacy item likewise starts a VIEW intent on a PDF address.
        shadowOf(home).clickMenuItem(R.id.nav_ec_privacy);
        assertEquals("android.intent.action.VIEW http://www.agency.example/wp-content/uploads/2018/05/"
                + "INFORMATIVA_WEB_PRIVACY_COOKIES.pdf", startedAddress());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        loggedIn("1001", "ROSSI MARIO");
        MainActivity home = open(MainActivity.class);
        shadowOf(home).clickMenuItem(R.id.nav_logout);
        // Logout writes status 0 and empties the number and name; an empty string is also what
        // pref gives for a key never saved, as the wrong-pair login test shows.
        assertEquals("0", pref("status"));
        assertEquals("", pref("matricola"));
        assertEquals("", pref("nominativo"));
        assertEquals("Login", startedScreen());
    }

    @Test
    public void dayAndMonthNamesFollowCalendarNumbering() {
        MainActivity home = open(MainActivity.class);
        // getGiorno follows Calendar's day numbering, 1 for Sunday to 7 for Saturday, and getMese
        // the zero-based months, 0 to 11; a number past either range gives an empty string.
        assertEquals("Dom", home.getGiorno(1));
        assertEquals("Sab", home.getGiorno(7));
        assertEquals("", home.getGiorno(8));
        assertEquals("Gennaio", home.getMese(0));
        assertEquals("Dicembre", home.getMese(11));
        assertEquals("", home.getMese(12));
    }

    /** Lets the drawer's slide run to its end: its frames call computeScroll. */
    private static void slide(DrawerLayout drawer) {
        // Advancing the main looper's clock by a second runs the posted animation frames, and one
        // more computeScroll settles the last position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
    }

    /**
     * Upper-cases the first letter with the Italian locale; the string must not be empty.
     */
    private static String capital(String s) {
        return s.substring(0, 1).toUpperCase(Locale.ITALIAN) + s.substring(1);
    }
}
