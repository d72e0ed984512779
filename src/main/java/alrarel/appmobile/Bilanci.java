/*
 * Shows the balance sheets available for a chosen year. onCreate fetches the year list through a
 * background caller and fills a spinner, newest year first. Each spinner selection calls
 * populateListBilanci, which fetches that year's records the same way and rebinds the list view.
 * Both fetches follow one pattern: set a public static volatile field to "START", start the caller
 * thread, then poll on the current thread until the field changes. linkFTP opens a row's PDF link,
 * and openDialog shows every error or warning.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Bilanci extends AppCompatActivity {

    /**
     * Results handed back from the caller threads. They are volatile so the polling loops here see
     * a reassignment made on another thread; "START" marks a request still pending.
     */
    public static volatile String rsltAnni="";
    public static volatile String rsltBilanci="";

    /**
     * Backing list for the first adapter, which is set when the header is added; later results are
     * bound through new lists instead.
     */
    private ArrayList<ModelBilanci> listaBilanci;

    ListView lview_Bilanci;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bilanci);

        //impostazione della barra di navigazione
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.barra);
        actionBar.setTitle("");

        List<String> anni = new ArrayList<String>();

        //chiamata servizio per recuperare la lista degli anni
        try{
            // The sentinel must be set before the caller starts, or the loop below could see an
            // older value and stop at once.
            rsltAnni = "START";
            CallerListaAnni objSOAP = new CallerListaAnni();
            objSOAP.join();
            // TIP is set before start, so the thread already has "B" when it runs.
            objSOAP.TIP = "B";
            objSOAP.start();

            //attendo risposta servizio
            while(rsltAnni == "START") {
                try {Thread.sleep(10);} catch (Exception ex){}
            }

            // A reply of "-" leaves the year list empty, so the spinner shows nothing and no
            // balances load; otherwise the years arrive as one "@"-separated string.
            if (rsltAnni.compareTo("-") != 0) {
                String[] arrAnni  = rsltAnni.split("@");

                for (int i=0;i<arrAnni.length;i++){
                    anni.add(arrAnni[i]);
                }

                // Sorted as strings, newest first: "2016@2018@2017" becomes 2018, 2017, 2016,
                // which matches numeric order while all years have the same length.
                Collections.sort(anni, Collections.<String>reverseOrder());
            }

        } catch(Exception ex) { }

        Spinner spAnni = (Spinner)findViewById(R.id.annibilanci);
        ArrayAdapter<String> adapterAnni = new ArrayAdapter<String>(this,R.layout.rowanni,anni);
        adapterAnni.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAnni.setAdapter(adapterAnni);
        
        // A spinner also reports its initial selection, so the first year's balances load without
        // a tap.
        spAnni.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The year is read from the text of the selected row's view, not taken from the
                // adapter by position.
                TextView rigaAnno =(TextView) view.findViewById(R.id.rigaanni);
                String selectedYear = rigaAnno.getText().toString();
                populateListBilanci(selectedYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //creazione menu in alto a destra
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action,menu);
        return true;
    }

    //funzionalità azioni dal menu in alto a destra
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, returns to MainActivity.
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }

    //evento di selezione anno da spinner
    public void populateListBilanci(String selectedYear){
        try {
            lview_Bilanci = (ListView) findViewById(R.id.listviewBilanci);
            // Only the first call adds the header and an empty adapter; later calls skip this
            // block, so the header is added once.
            if (lview_Bilanci.getHeaderViewsCount() == 0){
                listaBilanci = new ArrayList<>();

                //impostazione header listview
                ViewGroup headerListView = (ViewGroup) getLayoutInflater().inflate(R.layout.header_bilanci, lview_Bilanci, false);
                lview_Bilanci.addHeaderView(headerListView, null, false);

                CustomAdapterBilanci adapter = new CustomAdapterBilanci(Bilanci.this, R.layout.header_bilanci, listaBilanci);
                lview_Bilanci.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listaBilanci.clear();
            }

            rsltBilanci = "START";
            CallerBilanci objSOAP = new CallerBilanci();
            objSOAP.join();
            objSOAP.ANNO = selectedYear;
            objSOAP.start();

            //attendo risposta servizio
            while(rsltBilanci == "START") {
                try {Thread.sleep(10);} catch (Exception ex){}
            }
            // "-" means the service call failed. "--" means there are no records for the year, and
            // an empty adapter is then bound so the previous year's rows disappear.
            if (rsltBilanci.compareTo("-") == 0) {
                openDialog("Errore","Si è verificato un errore nell'applicazione!");
            }
            else if (rsltBilanci.compareTo("--") == 0) {
                openDialog("Attenzione","Nessun bilancio presente per l'anno selezionato!");

                ListView lview = (ListView) findViewById(R.id.listviewBilanci);

                final List<ModelBilanci> lista = new LinkedList<>();
                CustomAdapterBilanci vuoto = new CustomAdapterBilanci(Bilanci.this, R.layout.row_bil, lista);
                lview.setAdapter(vuoto);
            }
            else {
                // Records are separated by "]" and fields by "@": "a@b]c@d" gives two
                // ModelBilanci, ("a","b") and ("c","d"). A record without "@" throws on detail[1],
                // and the catch below shows the error dialog.
                String[] rslt = rsltBilanci.split("]");

                ListView lview = (ListView) findViewById(R.id.listviewBilanci);
                List<ModelBilanci> listabil = new LinkedList<>();

                for (int i=0;i<rslt.length;i++){
                    String[] detail = rslt[i].split("@");
                    listabil.add(new ModelBilanci(detail[0],detail[1]));
                }

                CustomAdapterBilanci adapter = new CustomAdapterBilanci(Bilanci.this, R.layout.row_bil, listabil);
                lview.setAdapter(adapter);
            }

        } catch(Exception ex) {
            openDialog("Errore","Si è verificato un errore nell'applicazione!");
        }
    }

    @Override
    public void onBackPressed(){
            // The default back handling runs first, then MainActivity is started.
            super.onBackPressed();
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
    }

    //gestisce l'evento di click sull'immagine PDF
    public void linkFTP(View view){
        try{
            // Finds imgPDF within the clicked view, or the view itself if it has that id; its tag
            // must hold the document link. A missing tag throws and ends in the error dialog.
            ImageButton button = (ImageButton) view.findViewById(R.id.imgPDF);
            String selectedLink = button.getTag().toString();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedLink));
            startActivity(intent);

        } catch (Exception ex){
            openDialog("Errore","Si è verificato un errore nell'applicazione!");
        }
    }

    //dialog popup
    public void openDialog(String titolo, String messaggio){
        // Every message uses one "Chiudi" button, which only dismisses the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(Bilanci.this);
        dialog.setTitle(titolo);
        dialog.setMessage(messaggio);
        dialog.setNegativeButton("Chiudi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alrtDialog = dialog.create();
        alrtDialog.show();
    }
}
