/*
 * Shows a pension projection computed on another thread from the stored "matricola" and two values
 * the user can edit, and recomputes it when btn_ricalcola is pressed. populateListPens adds the
 * header_pensione header once, builds a ";"-separated request and hands it to a CallerPens thread
 * through its VALORI field. It then blocks the UI thread, polling the shared rsltPens field every
 * 10 ms. The reply's first segment fills the labels and values on screen and the rest become rows
 * for CustomAdapterPensione; an exception, or a reply of "-", shows the same error dialog.
 */
package alrarel.appmobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Pensione extends AppCompatActivity {

    /**
     * Empty backing list for the adapter set while the header is first added.
     */
    private ArrayList<ModelPensione> listaPens;
    ListView lview_Pens;
    SessionManager manager;
    Button btn_ricalcola;
    /**
     * Set to "START" before each request and replaced on another thread with the reply; volatile
     * lets the polling loop see that write.
     */
    public static volatile String rsltPens = "";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pensione);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.barra);
        actionBar.setTitle("");

        btn_ricalcola = (Button) findViewById(R.id.btn_ricalcola);
        // Reruns the whole fetch, so the current contents of the two EditText fields are sent
        // again.
        btn_ricalcola.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                populateListPens();
            }
        });

        populateListPens();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu){
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        return super.onOptionsItemSelected(menu);
    }

    public void openDialog(String  title, String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Pensione.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Chiudi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Qua non succede nulla perchè bisogna solo chiudere la finestra di dialogo.
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void populateListPens(){
        try{
            // Reads "matricola" from the "PerAgri" preferences; it is "" if it was never stored.
            manager = new SessionManager();
            String username = manager.getPreferences(Pensione.this, "matricola");

            // Prendo riferimento ai TextView del layout per la pensione

            TextView txtMontante = (TextView) findViewById(R.id.txtMontante);
            TextView txtRivalutazione = (TextView) findViewById(R.id.txtRivalutazione);
            TextView txtEta = (TextView) findViewById(R.id.txtEta);
            TextView txtContSogg = (TextView) findViewById(R.id.txtContSogg);
            TextView txtAnzianita = (TextView) findViewById(R.id.txtAnzianita);
            TextView txtRivalutazioneMontante = (TextView) findViewById(R.id.txtRivalutazioneMontante);
            TextView txtContribuzione = (TextView) findViewById(R.id.txtContribuzione);
            TextView txtMontanteAcc = (TextView) findViewById(R.id.txtMontanteAcc);


            TextView txtMontanteVal = (TextView) findViewById(R.id.txtMontanteVal);
            TextView txtRivalutazioneVal = (TextView) findViewById(R.id.txtRivalutazioneVal);
            TextView txtEtaVal = (TextView) findViewById(R.id.txtEtaVal);
            EditText txtContSoggVal = (EditText) findViewById(R.id.txtContSoggVal);
            TextView txtAnzianitaVal = (TextView) findViewById(R.id.txtAnzianitaVal);
            EditText txtRivalutazioneMontanteVal = (EditText) findViewById(R.id.txtRivalutazioneMontanteVal);
            TextView txtContribuzioneVal = (TextView) findViewById(R.id.txtContribuzioneVal);
            TextView txtMontanteAccVal = (TextView) findViewById(R.id.txtMontanteAccVal);



            lview_Pens = (ListView) findViewById(R.id.listviewPensione);

            // A ListView keeps its header views between calls, so this branch runs only on the
            // first call; adding another header would show it twice.
            if (lview_Pens.getHeaderViewsCount() == 0) {
                listaPens = new ArrayList<>();

                ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.header_pensione, lview_Pens, false);

                lview_Pens.addHeaderView(header, null, false);


                // Uses the still empty listaPens; a successful reply later replaces this adapter
                // with the row adapter.
                CustomAdapterPensione adapter2 = new CustomAdapterPensione(this, R.layout.header_pensione, listaPens);
                lview_Pens.setAdapter(adapter2);
                adapter2.notifyDataSetChanged();
                listaPens.clear();
            }

            rsltPens = "START";
            CallerPens newPens= new CallerPens();
            // Joins the stored username and the two EditText contents with ";", for example
            // "12345;1000;2".
            String valori = username + ";" + txtContSoggVal.getText() + ";" + txtRivalutazioneMontanteVal.getText();

            newPens.join();
            // Set before start so the request is already in place when the thread runs.
            newPens.VALORI = valori;
            newPens.start();

            // Ends only once another thread has put a different object in rsltPens; the UI thread
            // is blocked meanwhile.
            while(rsltPens == "START") {
                //Aspettiamo ... //
                try { Thread.sleep(10); } catch(Exception e) {}
            }
            if(rsltPens.compareTo("-")==0) { //Caso in cui c'è un errore nella connessione.
                openDialog("Errore","Si è verificato un errore nell'applicazione!");
            }
            else { //Caso in cui la connessione è andata a buon fine.
                // Segment 0 carries 16 "@"-separated fields, the first eight for the label views
                // and the next eight for the value views, in the order below; every later segment
                // is one list row.
                String valuesPens[] = rsltPens.split(";");
                ListView listView = (ListView) findViewById(R.id.listviewPensione);
                List<ModelPensione> modelPensione = new LinkedList<>();
                String val[] = valuesPens[0].split("@");
                txtMontante.setText(val[0]);
                txtRivalutazione.setText(val[1]);
                txtEta.setText(val[2]);
                txtContSogg.setText(val[3]);
                txtAnzianita.setText(val[4]);
                txtRivalutazioneMontante.setText(val[5]);
                txtContribuzione.setText(val[6]);
                txtMontanteAcc.setText(val[7]);
                txtMontanteVal.setText("€ "+val[8]);
                txtRivalutazioneVal.setText(val[9]);
                txtEtaVal.setText(val[10]);
                // The two editable inputs are overwritten with the reply's values, so the next
                // recalculation sends these unless the user edits them.
                txtContSoggVal.setText(val[11]);
                txtAnzianitaVal.setText(val[12]);
                txtRivalutazioneMontanteVal.setText(val[13]);
                txtContribuzioneVal.setText(val[14]);
                txtMontanteAccVal.setText("€ "+val[15]);

                // Starts at 1 because segment 0 went to the header fields. A row
                // "2030@65@100@200@300" becomes ModelPensione("2030", "65", "€ 100", "€ 200", "€
                // 300"); fewer than five fields throws into the error dialog.
                for (int i = 1; i < valuesPens.length; i++) {

                    String values[] = valuesPens[i].split("@");
                    modelPensione.add(new ModelPensione(values[0], values[1], "€ "+values[2], "€ "+values[3],"€ "+values[4]));

                }
                listView.setAdapter(new CustomAdapterPensione(this, R.layout.row_pensione, modelPensione));

            }
        }catch(Exception e){
            openDialog("Errore", "Si è verificato un errore nell'applicazione!");
        }
    }
}
