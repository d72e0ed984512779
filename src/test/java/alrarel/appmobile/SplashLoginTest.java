/*
 * Checks where Splash leads and how Login uses the service: Splash starts its next screen after a
 * wait on a worker thread, so its tests poll with waitStarted, while Login's tests type a number
 * and password and press the button. The session keys that pref reads back show what Login saved.
 */
package alrarel.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start's routing and logging in against the service stand-in. */
public class SplashLoginTest extends AppTest {

    @Test
    public void splashOpensLoginWithoutASessionThenFinishes() throws Exception {
        Splash splash = open(Splash.class);
        assertEquals(Login.class.getName(), waitStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRotatedSplashOpensTheNextScreenOnce() throws Exception {
        // recreate rebuilds Splash as a rotation does; after the first start, another half second
        // and an idle pass must start nothing more.
        Robolectric.buildActivity(Splash.class).setup().recreate();
        assertEquals(Login.class.getName(), waitStarted().getComponent().getClassName());
        Thread.sleep(500);
        idle();
        assertNull(started());
    }

    @Test
    public void splashOpensHomeWhenTheSavedStatusIsOne() throws Exception {
        // A saved status of 1 sends Splash to MainActivity instead of Login.
        loggedIn("1001", "ROSSI MARIO");
        open(Splash.class);
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
    }

    @Test
    public void aKnownPairSavesTheSessionAndOpensHome() {
        Login login = open(Login.class);
        // A known pair saves the number, status 1 and the name the service returns.
        type(login, "2002", "prova2");
        click(login, R.id.btn_login);
        assertEquals("2002", pref("matricola"));
        assertEquals("1", pref("status"));
        assertEquals("BIANCHI ANNA", pref("nominativo"));
        assertEquals("MainActivity", startedScreen());
    }

    @Test
    public void aWrongPairGivesAuthenticationFailedAndNoSession() {
        Login login = open(Login.class);
        type(login, "1001", "prova2");
        click(login, R.id.btn_login);
        assertEquals("Autenticazione fallita\nMATRICOLA o PASSWORD errati\nChiudi\n", dialog());
        // The password belongs to another member, so nothing is saved and status reads empty.
        assertEquals("", pref("status"));
        assertNull(started());
    }

    @Test
    public void anEmptyFieldWarnsWithoutCallingTheService() {
        Login login = open(Login.class);
        // rsltPWD gets a marker value; finding it unchanged after the click shows the service
        // result was never written.
        Login.rsltPWD = "no call";
        type(login, "1001", "");
        click(login, R.id.btn_login);
        assertEquals("Attenzione\nInserisci il numero di matricola e la password\nChiudi\n", dialog());
        assertEquals("no call", Login.rsltPWD);
        assertNull(started());
    }

    private static void type(Login login, String matricola, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(matricola);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
    }
}
