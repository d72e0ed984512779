/*
 * Shows the logged-in user's yearly contribution rows in a list. On creation it reads the
 * "matricola" preference and hands it to a CallerEC worker thread. It then polls the shared static
 * field rsltEC until the worker replaces its "START" marker. A reply of "-" opens an error dialog.
 * Any other reply is split into ';' records of '@' fields, with money fields reformatted as
 * Italian euro strings, and shown through CustomAdapterEC. Tapping a header label opens a help
 * dialog, and the options menu and Back both open MainActivity.
 */
package alrarel.appmobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class EC extends AppCompatActivity {

    ListView lview_EC;
    SessionManager manager;
    private ArrayList<ModelEC> listaEC;
    /**
     * Hand-off slot between populateListEC and the CallerEC thread. It is set to "START" before
     * the thread runs and then polled, and "-" is read as failure. Being static, it is shared by
     * every instance of this activity. Being volatile, a write from the worker thread becomes
     * visible to the polling loop.
     */
    public static volatile String rsltEC = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ec);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.barra);
        actionBar.setTitle("");

        // The list is filled synchronously during onCreate, so the screen appears only after the
        // reply has been received and parsed.
        populateListEC();
    }

    /**
     * Click handler for the header labels. It picks a fixed Italian help text by the clicked
     * view's id and shows it in a dialog that can only be closed with its OK button. Any exception
     * while building the dialog falls back to the generic error dialog.
     */
    public void linkLabel(View v) {
        try {
            int id = v.getId();
            String sMessage = "";
            switch(id) {
                case R.id.textViewStato:
                    sMessage = "'Non Pres.' indica la mancanza della dichiarazione reddituale.";
                    break;
                case R.id.textViewAliquota:
                    sMessage = "Specifica l'aliquota applicata per il calcolo del contributo soggettivo.";
                    break;
                case R.id.textViewRiduz:
                    sMessage = "Evidenzia l'applicazione della riduzione contributiva per l'anno.";
                    break;
                case R.id.textViewCons:
                    sMessage = "Evidenzia il consolidamento di eccedenza in conto soggettivo.";
                    break;
                // An id not listed here leaves sMessage empty, so the dialog still opens, just
                // with no text.
                default:
                    break;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            TextView message = new TextView(this);
            message.setMovementMethod(LinkMovementMethod.getInstance());
            message.setText(sMessage);
            message.setBackgroundColor(Color.TRANSPARENT);
            builder.setView(message);
            // The OK listener does nothing; closing the dialog is left to the button's default
            // dismissal.
            builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        } catch (Exception e) {
            openDialog("Errore","Si è verificato un errore nell'applicazione!");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action, menu);
        return true;
    }

    /**
     * Every menu item, whatever its id, starts MainActivity before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intentHome = new Intent(EC.this, MainActivity.class);
        startActivity(intentHome);

        return super.onOptionsItemSelected(item);
    }

    public void openDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setNegativeButton("Chiudi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity; MainActivity is then started as a new screen
        // instead of relying on the back stack.
        super.onBackPressed();
        Intent intent = new Intent(EC.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Parses nothing and rounds nothing itself: it groups thousands and uses the comma decimal of
     * the Italian locale, and prefixes the euro sign and a space. For example, 1234.5 becomes "€
     * 1.234,5", since the default number format drops trailing zeros and keeps up to three
     * decimals.
     */
    public String getItalyCurrencyFormat(double amount)
    {
        NumberFormat mCurrencyFormat = NumberFormat.getNumberInstance(Locale.ITALY);
        mCurrencyFormat.setGroupingUsed(true);
        return "\u20ac" + " " + mCurrencyFormat.format(amount);
    }

    public void populateListEC() {
        try {
            manager = new SessionManager();

            String MAT = manager.getPreferences(EC.this, "matricola");

            lview_EC = (ListView)findViewById(R.id.listviewEC);

            // The header and a first, empty adapter are set up only when no header exists yet, so
            // a repeated call does not stack a second header. The header is added before the first
            // setAdapter call, which older ListView versions require, and passing false makes it
            // unselectable.
            if (lview_EC.getHeaderViewsCount() == 0) {
                listaEC = new ArrayList<>();

                ViewGroup header = (ViewGroup)getLayoutInflater().inflate(R.layout.header_ec, lview_EC, false);

                lview_EC.addHeaderView(header, null, false);

                CustomAdapterEC customAdapterEC = new CustomAdapterEC(EC.this, R.layout.header_ec, listaEC);

                lview_EC.setAdapter(customAdapterEC);

                customAdapterEC.notifyDataSetChanged();

                listaEC.clear();
            }

            // The marker must be stored before the worker starts, so that the loop below cannot
            // see a stale reply from an earlier call.
            rsltEC = "START";

            // salvo in rslt la risposta da parte del server
            CallerEC call = new CallerEC();
            call.join();
            call.MAT = MAT;
            call.start();

            // Blocks the calling thread in 10 ms steps until the worker writes a new value. There
            // is no timeout, so the loop ends only when rsltEC is replaced.
            while (rsltEC == "START") {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {

                }
            }

            if (rsltEC.compareTo("-") == 0) {
                openDialog("Errore", "Si è verificato un errore nell'applicazione!");
            } else {
                // Each ';' piece is one row and each '@' piece is one column. A row needs at least
                // 13 fields, indexes 0 to 12. An empty reply still yields one empty row, whose
                // missing fields throw, and the outer catch turns that into the error dialog.
                String[] outer = rsltEC.split(";");

                ListView lview = (ListView) findViewById(R.id.listviewEC);

                //Inizializza la struttura dati
                List<ModelEC> listaRighe = new LinkedList<>();

                for(String st : outer) {
                    String[] campi = st.split("@");

                    // Columns 0, 1 and 4 to 6 are kept as text; the others are money. Their comma
                    // decimal is swapped for a dot so that Double.valueOf accepts it, e.g.
                    // "1234,50" → 1234.5 → "€ 1.234,5". A value that also carries a '.' thousands
                    // separator would fail to parse and end in the error dialog.
                    ModelEC ecmodel = new ModelEC(campi[0], campi[1],
                                                    getItalyCurrencyFormat(Double.valueOf(campi[2].replace(",", "."))),
                                                    getItalyCurrencyFormat(Double.valueOf(campi[3].replace(",", "."))),
                                                    campi[4], campi[5], campi[6],
                                                    getItalyCurrencyFormat(Double.valueOf(campi[7].replace(",", "."))),
                                                    getItalyCurrencyFormat(Double.valueOf(campi[8].replace(",", "."))),
                                                    getItalyCurrencyFormat(Double.valueOf(campi[9].replace(",", "."))),
                                                    getItalyCurrencyFormat(Double.valueOf(campi[10].replace(",", "."))),
                                                    getItalyCurrencyFormat(Double.valueOf(campi[11].replace(",", "."))),
                                                    getItalyCurrencyFormat(Double.valueOf(campi[12].replace(",", "."))));
                    listaRighe.add(ecmodel);
                }

                // A new adapter with the row layout replaces the empty one set up above, while the
                // header view stays in place.
                lview.setAdapter(new CustomAdapterEC(EC.this, R.layout.row_ec, listaRighe));
            }

        } catch (Exception e) {
            openDialog("Errore", "Si è verificato un errore nell'applicazione!");
        }
    }
}
