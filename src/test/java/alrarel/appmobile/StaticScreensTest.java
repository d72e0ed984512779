/*
 * Checks the regulation and form lists, the three text pages and the way every screen leads back
 * home. The list tests tap row views built by AppTest.row and read the VIEW intent they start; the
 * page tests read the text that ChiSiamo and its two subclasses set from their resource.
 */
package alrarel.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Regulations, forms, the three pages and the way back home. */
public class StaticScreensTest extends AppTest {

    @Test
    public void regolamentoOpensTheTappedDocument() {
        Regolamento screen = open(Regolamento.class);
        ListView list = screen.findViewById(R.id.listviewReg);
        assertEquals(3, list.getAdapter().getCount());
        // Tapping the row view itself starts the document's VIEW intent.
        row(list, 2).performClick();
        assertEquals("android.intent.action.VIEW http://regolamenti.example/normativa/"
                + "reg_riscatto_militare_laurea_praticantatoPA.pdf", startedAddress());
    }

    @Test
    public void modulisticaOpensAFormAndAHeadingDoesNothing() {
        Modulistica screen = open(Modulistica.class);
        ListView list = screen.findViewById(R.id.listviewMod);
        // The count includes the heading rows; row 3 is a heading, whose empty link starts nothing
        // and shows no dialog.
        assertEquals(28, list.getAdapter().getCount());
        assertEquals("Comunicazione Reddituale\n", texts(row(list, 3)));
        row(list, 3).performClick();
        assertNull(started());
        assertNull(dialog());
        // Rows 2, 9 and 24 are forms from three different sections, each opening its own PDF.
        row(list, 2).performClick();
        assertEquals("android.intent.action.VIEW http://forms.example/modulistica/Iscrizioni/GSPA_DSCANC_03.pdf",
                startedAddress());
        row(list, 9).performClick();
        assertEquals("android.intent.action.VIEW http://forms.example/modulistica/Prestazioni/GSPA_RCTREREDI_03.pdf",
                startedAddress());
        row(list, 24).performClick();
        assertEquals("android.intent.action.VIEW http://forms.example/modulistica/riscatto/richiesta_riscatto_mil.pdf",
                startedAddress());
    }

    @Test
    public void chiSiamoComitatoAndContattiShowTheirPages() {
        assertTrue(page(ChiSiamo.class).startsWith("Gestione Separata Alrarel Agrari\n\n"));
        assertTrue(page(Comitato.class).startsWith("Comitato\n\n"));
        assertTrue(page(Contatti.class).contains("Sito: http://www.agency.example\n"));
    }

    @Test
    public void backAndTheActionMenuLeadHomeFromEveryScreen() {
        // A session is saved first, since the service screens in the list load the member's data.
        loggedIn("1001", "ROSSI MARIO");
        Class<?>[] screens = {News.class, Circolari.class, Delibere.class, Bilanci.class, DatiPersonali.class,
                Montante.class, Pensione.class, EC.class, EC_Annuale.class, Regolamento.class, Modulistica.class,
                ChiSiamo.class, Comitato.class, Contatti.class};
        for (Class<?> screen : screens) {
            Activity activity = open(screen.asSubclass(Activity.class));
            // action_home starts MainActivity; back then starts it again and finishes the screen.
            shadowOf(activity).clickMenuItem(R.id.action_home);
            assertEquals(screen.getSimpleName(), "MainActivity", startedScreen());
            activity.onBackPressed();
            assertEquals(screen.getSimpleName(), "MainActivity", startedScreen());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Opens the page and returns the text of its txtPagina view.
     */
    private static String page(Class<? extends Activity> screen) {
        return ((TextView) open(screen).findViewById(R.id.txtPagina)).getText().toString();
    }
}
