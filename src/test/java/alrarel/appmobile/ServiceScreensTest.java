/*
 * Checks the screens whose lists and fields come from the two SOAP services: each test opens a
 * screen, which loads its data when created, then reads adapter counts, row texts built by
 * AppTest.texts, the intents that taps start and the dialogs shown. The expected values are those
 * the service returns for members 1001, 2002 and 3003, while 9999 is unknown to it. A count
 * written as 1 + n is the list's header row plus n data rows.
 */
package alrarel.appmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

/** The screens that the two SOAP services feed, through the stand-in over HTTP. */
public class ServiceScreensTest extends AppTest {

    /**
     * The generic error dialog as texts renders it: title, message and button, each ending in a
     * newline.
     */
    private static final String ERRORE = "Errore\nSi è verificato un errore nell'applicazione!\nChiudi\n";

    @Test
    public void newsOpensALinkAndShowsHtml() {
        News screen = open(News.class);
        ListView list = screen.findViewById(R.id.listviewNews);
        assertEquals(3, list.getAdapter().getCount());
        // Each row lists its date and title, one line each.
        assertEquals("10/12/2026\nScadenza comunicazione reddituale\n", texts(row(list, 0)));
        row(list, 1).findViewById(R.id.textViewTitolo).performClick();
        assertEquals("android.intent.action.VIEW http://forms.example/modulistica/Prestazioni/GSPA_DPEVE_03.pdf",
                startedAddress());
        row(list, 0).findViewById(R.id.textViewTitolo).performClick();
        assertTrue(dialog().contains("La comunicazione reddituale va inviata entro il 31 dicembre."));
    }

    @Test
    public void circolariListsYearsNewestFirstAndAYearsRows() {
        Circolari screen = open(Circolari.class);
        // Years come newest first, and the first one is selected on opening, so its two circolari
        // are already listed.
        assertEquals("2026 2025 2023", years(screen, R.id.annicircolari));
        ListView list = screen.findViewById(R.id.listviewCircolari);
        assertEquals(2, list.getAdapter().getCount());
        row(list, 1).findViewById(R.id.textViewTitolo).performClick();
        assertEquals("android.intent.action.VIEW http://forms.example/circolari/circolare_1_2026.pdf", startedAddress());
        // Position 2 is 2023, which has no circolari: the warning appears and the list is emptied
        // rather than left on the previous year's rows.
        pick(screen, R.id.annicircolari, 2);
        assertEquals("Attenzione\nNessuna circolare presente per l'anno selezionato!\nChiudi\n", dialog());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void delibereListsYearsNewestFirstAndAYearsRows() {
        Delibere screen = open(Delibere.class);
        assertEquals("2026 2025 2024 2023", years(screen, R.id.annidelibere));
        ListView list = screen.findViewById(R.id.listviewDelibere);
        // Position 3 is 2023, whose one delibera opens its text in a dialog; position 2, 2024, has
        // none.
        pick(screen, R.id.annidelibere, 3);
        assertEquals(1, list.getAdapter().getCount());
        row(list, 0).findViewById(R.id.textViewTitolo).performClick();
        assertTrue(dialog().contains("Approvato il contributo per l'assistenza sanitaria integrativa."));
        pick(screen, R.id.annidelibere, 2);
        assertEquals("Attenzione\nNessuna delibera presente per l'anno selezionato!\nChiudi\n", dialog());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void bilanciListsAYearsRowsWithTheirPdf() {
        Bilanci screen = open(Bilanci.class);
        assertEquals("2025 2024 2022", years(screen, R.id.annibilanci));
        ListView list = screen.findViewById(R.id.listviewBilanci);
        pick(screen, R.id.annibilanci, 1);
        // One header row plus the two bilanci of 2024, the year at position 1; row 2 is the second
        // of them, and its PDF image starts the intent.
        assertEquals(1 + 2, list.getAdapter().getCount());
        View row = row(list, 2);
        assertEquals("Bilancio preventivo 2024\n", texts(row));
        row.findViewById(R.id.imgPDF).performClick();
        assertEquals("android.intent.action.VIEW http://forms.example/bilanci/preventivo_2024.pdf", startedAddress());
        pick(screen, R.id.annibilanci, 2);
        assertEquals("Attenzione\nNessun bilancio presente per l'anno selezionato!\nChiudi\n", dialog());
    }

    @Test
    public void datiPersonaliFillsTheTenFieldsAndKeepsAnEmptyOnesText() {
        // Fields are read in the array's order and joined with semicolons, so the empty fax shows
        // as two semicolons in a row.
        loggedIn("2002", "BIANCHI ANNA");
        DatiPersonali screen = open(DatiPersonali.class);
        int[] fields = {R.id.txtNome, R.id.txtCognome, R.id.txtFisso, R.id.txtCellulare, R.id.txtFax, R.id.txtEmail,
                R.id.txtPec, R.id.txtColl, R.id.txtDatColl, R.id.txtNumColl};
        StringBuilder shown = new StringBuilder();
        for (int field : fields) {
            shown.append(((TextView) screen.findViewById(field)).getText()).append(';');
        }
        assertEquals("Anna;Bianchi;000 2220001;333 0000002;;anna.bianchi@mail.example;anna.bianchi@pec.example;"
                + "Collegio Due;03/11/1990;877;", shown.toString());

        // A second member is loaded into a new screen: the PEC is filled while the number field
        // stays empty.
        loggedIn("3003", "VERDI LUCA");
        screen = open(DatiPersonali.class);
        assertEquals("luca.verdi@pec.example", ((TextView) screen.findViewById(R.id.txtPec)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.txtNumColl)).getText().toString());
    }

    @Test
    public void montanteShowsAYearARowInEuro() {
        loggedIn("1001", "ROSSI MARIO");
        ListView list = open(Montante.class).findViewById(R.id.listviewMont);
        // One header row plus three years; row 3 is the last, 2025.
        assertEquals(1 + 3, list.getAdapter().getCount());
        // Amounts use the Italian format with a euro sign: comma for decimals, dot for thousands
        // and no trailing zeros, as in 1.587,5 and 0.
        assertEquals("2025\n2,1\n€ 131,33\n€ 129,39\n€ 1.500\n€ 1.587,5\n€ 0\n€ 0\n€ 7.885,33\n€ 7.878,39\n",
                texts(row(list, 3)));
    }

    @Test
    public void pensioneShowsTheProjectionAndRecomputesFromEditedValues() {
        loggedIn("1001", "ROSSI MARIO");
        Pensione screen = open(Pensione.class);
        ListView list = screen.findViewById(R.id.listviewPensione);
        // The input fields show raw numbers, 1500 and 2,1, while the montante shows a formatted
        // amount.
        assertEquals("Montante", text(screen, R.id.txtMontante));
        assertEquals("€ 7.878,39", text(screen, R.id.txtMontanteVal));
        assertEquals("1500", text(screen, R.id.txtContSoggVal));
        assertEquals("2,1", text(screen, R.id.txtRivalutazioneMontanteVal));
        assertEquals("3", text(screen, R.id.txtAnzianitaVal));
        // One header row plus fourteen projection rows; the first starts at age 57 with
        // coefficient 4,186.
        assertEquals(1 + 14, list.getAdapter().getCount());
        assertTrue(texts(row(list, 1)).startsWith("57\n4,186\n€ "));
        String accumulato = text(screen, R.id.txtMontanteAccVal);

        ((EditText) screen.findViewById(R.id.txtContSoggVal)).setText("3000");
        ((EditText) screen.findViewById(R.id.txtRivalutazioneMontanteVal)).setText("1");
        // Recalculation keeps the edited inputs, changes the accumulated montante and rebuilds the
        // same number of rows, with no dialog.
        click(screen, R.id.btn_ricalcola);
        assertEquals("3000", text(screen, R.id.txtContSoggVal));
        assertEquals("1", text(screen, R.id.txtRivalutazioneMontanteVal));
        assertNotEquals(accumulato, text(screen, R.id.txtMontanteAccVal));
        assertEquals(1 + 14, list.getAdapter().getCount());
        assertNull(dialog());

        ((EditText) screen.findViewById(R.id.txtContSoggVal)).setText("tremila");
        // A non-numeric contribution ends in the generic error dialog.
        click(screen, R.id.btn_ricalcola);
        assertEquals(ERRORE, dialog());
    }

    @Test
    public void ecShowsAYearARowAndAHeaderLabelsHelp() {
        loggedIn("1001", "ROSSI MARIO");
        EC screen = open(EC.class);
        ListView list = screen.findViewById(R.id.listviewEC);
        // The dialog's text is the failure message, so an error shown on loading explains a wrong
        // count.
        assertEquals(dialog(), 1 + 3, list.getAdapter().getCount());
        assertEquals("2023\nPres.\n€ 30.000\n€ 36.500\n10%\nNO\nNO\n€ 3.000\n€ 730\n€ 12,5\n€ 3.742,5\n€ 0\n€ 0\n",
                texts(row(list, 1)));
        // Row 0 is the header; tapping its reduction label shows that column's help in a dialog.
        row(list, 0).findViewById(R.id.textViewRiduz).performClick();
        assertTrue(dialog().contains("Evidenzia l'applicazione della riduzione contributiva per l'anno."));
    }

    @Test
    public void ecAnnualeOpensTheStatementOnThePortal() {
        loggedIn("1001", "ROSSI MARIO");
        EC_Annuale screen = open(EC_Annuale.class);
        ListView list = screen.findViewById(R.id.listviewEC_Ann);
        assertEquals(1 + 2, list.getAdapter().getCount());
        View row = row(list, 2);
        assertEquals("2025\n", texts(row));
        row.findViewById(R.id.imgPDF).performClick();
        // The statement's address holds the year and a file named from member 1001 and the year.
        assertEquals("android.intent.action.VIEW https://portal.agency.example/ackl/2025/1001_2025.pdf", startedAddress());
    }

    @Test
    public void aMemberUnknownToTheServiceGetsTheErrorDialog() {
        loggedIn("9999", "NESSUNO");
        Class<?>[] screens = {DatiPersonali.class, Montante.class, Pensione.class, EC.class, EC_Annuale.class};
        for (Class<?> screen : screens) {
            open(screen.asSubclass(Activity.class));
            // The screen's name is the failure message, so a mismatch points at that screen.
            assertEquals(screen.getSimpleName(), ERRORE, dialog());
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Joins the spinner's items in their order with single spaces.
     */
    private static String years(Activity screen, int spinner) {
        Spinner years = screen.findViewById(spinner);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < years.getCount(); i++) {
            all.append(i == 0 ? "" : " ").append(years.getItemAtPosition(i));
        }
        return all.toString();
    }

    /** Picks a year in the spinner, as the user does. */
    private static void pick(Activity screen, int spinner, int position) {
        Spinner years = screen.findViewById(spinner);
        // Passing false selects without animation; idle then lets the selection listener and its
        // loading run.
        years.setSelection(position, false);
        idle();
    }
}
