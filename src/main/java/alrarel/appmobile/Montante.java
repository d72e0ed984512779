/*
 * Loads a member's yearly figures from a background worker and shows them as rows under a fixed
 * column header. populateListMont reads the stored "matricola" preference and starts a CallerMont
 * thread with it. It then polls until that thread replaces the shared static rsltMont marker. The
 * reply is a text table, with rows separated by ";" and fields by "@", and "-" means failure. Each
 * row becomes a ModelMont whose amounts are reformatted as Italian euro strings, and any parsing
 * exception shows an error dialog.
 */
package alrarel.appmobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Montante extends AppCompatActivity {

    /**
     * Backs the first adapter, set together with the header; it stays empty and is superseded by a
     * new adapter once the data arrives.
     */
    private ArrayList<ModelMont> listaMont;
    ListView lview_Mont;
    SessionManager manager;
    /**
     * Shared with CallerMont: it is set to "START" before the worker starts and then overwritten
     * with the reply. volatile lets the polling loop see the worker's write.
     */
    public static volatile String rsltMont = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_montante);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.barra);
        actionBar.setTitle("");



        populateListMont();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        startActivity(new Intent(this, MainActivity.class));


        return super.onOptionsItemSelected(item);
    }


    public void openDialog (String sTitle, String sContent){
        AlertDialog.Builder b_Dialog = new AlertDialog.Builder(this);
        b_Dialog.setTitle(sTitle);
        b_Dialog.setMessage(sContent);
        b_Dialog.setNegativeButton("Chiudi", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog a_Dialog = b_Dialog.create();
        a_Dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(this, MainActivity.class));
    }



    /**
     * Formats with Italian separators and a euro sign, so 1234.5 becomes "€ 1.234,5". The default
     * number instance keeps at most three decimals and adds no trailing zeros, so 10.0 becomes "€
     * 10".
     */
    public String getItalyCurrencyFormat(double amount) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.ITALY);
        format.setGroupingUsed(true);

        return ("\u20ac"+" "+format.format(amount));
    }


    public void populateListMont(){
        try{
            CallerMont cMont = null;
            manager = new SessionManager();
            String sMat = manager.getPreferences(this, "matricola");

            String[] rows;
            String[] fields;

            lview_Mont = (ListView) findViewById(R.id.listviewMont);


            // The header is added only while the list has none, so calling this method again does
            // not stack a second one; the header is not selectable.
            if (lview_Mont.getHeaderViewsCount() == 0) {
                listaMont = new ArrayList<ModelMont>();
                ViewGroup header = (ViewGroup)getLayoutInflater()
                        .inflate(R.layout.header_montante, lview_Mont, false);

                // add header to listview
                lview_Mont.addHeaderView(header, null, false);

                CustomAdapterMont adapter = new CustomAdapterMont(this,R.layout.header_montante, listaMont);
                lview_Mont.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listaMont.clear();
            }



            rsltMont = "START";
            cMont = new CallerMont();
            cMont.join();
            cMont.MAT = sMat;
            cMont.start();


            // wait until CallerMont replaces the "START" marker with its result
            while (rsltMont == "START"){
                try{
                    Thread.sleep(10);
                }
                catch (Exception ex){
                    //DO NOTHING!!!
                }

            }

            // A reply of exactly "-" is the worker's failure signal.
            if (rsltMont.compareTo("-") == 0){
                openDialog("Errore","Si è verificato un errore nell'applicazione!");
            }
            else{

                // String.split drops trailing empty pieces, so a reply ending in ";" gives no
                // empty last row. An empty reply still yields one empty row, which fails on
                // fields[1] and ends in the error dialog.
                rows = rsltMont.split(";");




                ListView listView = (ListView) findViewById(R.id.listviewMont);



                List<ModelMont> montante = new LinkedList<ModelMont>();



                for (int i=0; i<rows.length; i++){
                    fields = rows[i].split("@");

                    // Each row needs at least ten fields, or the indexing throws. Fields 2 to 9
                    // have their decimal comma swapped for a dot before parsing, so "1234,50"
                    // becomes 1234.5 and shows as "€ 1.234,5". A value with a thousands dot, such
                    // as "1.234,50", becomes "1.234.50" and throws.
                    ModelMont mont = new ModelMont(fields[0], fields[1],
                            getItalyCurrencyFormat(Double.valueOf(fields[2].replace(",","."))),
                            getItalyCurrencyFormat(Double.valueOf(fields[3].replace(",","."))),
                            getItalyCurrencyFormat(Double.valueOf(fields[4].replace(",","."))),
                            getItalyCurrencyFormat(Double.valueOf(fields[5].replace(",","."))),
                            getItalyCurrencyFormat(Double.valueOf(fields[6].replace(",","."))),
                            getItalyCurrencyFormat(Double.valueOf(fields[7].replace(",","."))),
                            getItalyCurrencyFormat(Double.valueOf(fields[8].replace(",","."))),
                            getItalyCurrencyFormat(Double.valueOf(fields[9].replace(",","."))));

                    montante.add(mont);
                }



                CustomAdapterMont adapter = new CustomAdapterMont(this, R.layout.row_montante, montante);
                listView.setAdapter(adapter);


            }




        }
        catch(Exception ex){
            openDialog("Errore","Si è verificato un errore nell'applicazione!");
        }
    }
}
