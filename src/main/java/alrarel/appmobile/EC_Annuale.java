/*
 * Lists the user's yearly documents. Each list row carries two text fields taken from a server
 * reply, and its PDF button opens the matching file in an external viewer. The reply is fetched
 * the same way as on the EC screen. A CallerEC_Ann thread gets the "matricola" preference, and the
 * shared static field rsltEC_Ann is polled until its "START" marker changes. A value of "-" means
 * failure; any other value is split into ';' rows of '@' fields. Back and every menu item return
 * to MainActivity.
 */
package alrarel.appmobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EC_Annuale extends AppCompatActivity {

    ListView lview_EC_Ann;
    SessionManager manager;
    private ArrayList<ModelEC_Ann> listaEC_Ann;
    /**
     * Shared between populateListEC_Ann and the CallerEC_Ann thread. The activity sets it to
     * "START", and "-" signals failure. Because it is volatile, the worker's write is seen by the
     * polling loop.
     */
    public static volatile String rsltEC_Ann = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_ec_annuale);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setLogo(R.drawable.barra);
            actionBar.setTitle("");

            populateListEC_Ann();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intentHome = new Intent(EC_Annuale.this, MainActivity.class);
        startActivity(intentHome);

        return super.onOptionsItemSelected(item);
    }

    public void populateListEC_Ann() {
        try {
            manager = new SessionManager();

            String MAT = manager.getPreferences(EC_Annuale.this, "matricola");

            lview_EC_Ann = (ListView)findViewById(R.id.listviewEC_Ann);

            // The header and an empty adapter are installed only once, before any setAdapter call,
            // so re-running this method never adds a second header.
            if (lview_EC_Ann.getHeaderViewsCount() == 0) {
                listaEC_Ann = new ArrayList<>();

                ViewGroup header = (ViewGroup)getLayoutInflater().inflate(R.layout.header_ec_ann, lview_EC_Ann, false);

                lview_EC_Ann.addHeaderView(header, null, false);

                CustomAdapterEC_Ann customAdapterEC_Ann = new CustomAdapterEC_Ann(EC_Annuale.this, R.layout.header_ec_ann, listaEC_Ann);

                lview_EC_Ann.setAdapter(customAdapterEC_Ann);

                customAdapterEC_Ann.notifyDataSetChanged();

                listaEC_Ann.clear();
            }

            rsltEC_Ann = "START";

            // salvo in rslt la risposta da parte del server
            CallerEC_Ann call = new CallerEC_Ann();
            call.join();
            call.MAT = MAT;
            call.start();

            // Waits in 10 ms sleeps, with no timeout, until the worker replaces the marker stored
            // just above.
            while (rsltEC_Ann == "START") {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {

                }
            }

            if (rsltEC_Ann.compareTo("-") == 0) {
                openDialog("Errore", "Si è verificato un errore nell'applicazione!");
            } else {
                String[] outer = rsltEC_Ann.split(";");

                ListView lview = (ListView) findViewById(R.id.listviewEC_Ann);

                //Inizializza la struttura dati
                List<ModelEC_Ann> listaRighe = new LinkedList<>();

                for(String st : outer) {
                    String[] campi = st.split("@");

                    // Only the first two '@' fields of each row are used, and any extra ones are
                    // ignored. A row with fewer than two fields throws, which ends in the error
                    // dialog.
                    ModelEC_Ann ecanmodel = new ModelEC_Ann(campi[0], campi[1]);
                    listaRighe.add(ecanmodel);
                }

                lview.setAdapter(new CustomAdapterEC_Ann(EC_Annuale.this, R.layout.row_ec_ann, listaRighe));
            }

        } catch (Exception e) {
            openDialog("Errore", "Si è verificato un errore nell'applicazione!");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(EC_Annuale.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the document address from the PDF button's tag, keeping only its last two '/'
     * segments after a fixed base path. For example, a tag "x/y/2019/doc.pdf" gives parti of
     * length 4, so "2019" and "doc.pdf" are appended. A tag without '/' makes index length-2
     * negative, and the catch shows the error dialog.
     */
    public void linkFTP(View v) {
        try {
            ImageButton button = (ImageButton)v.findViewById(R.id.imgPDF);
            String remoteFile = button.getTag().toString();
            String[] parti = remoteFile.split("/");
            remoteFile = "https://portal.agency.example/ackl/" + parti[parti.length-2] + "/" + parti[parti.length-1];

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteFile));
            startActivity(intent);
        } catch (Exception e) {
            openDialog("Errore","Si è verificato un errore nell'applicazione!");
        }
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

}
