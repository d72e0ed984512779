/*
 * Lists three fixed regulation documents and opens the one whose row is tapped. populateList
 * builds the ModelReg entries, each with an underlined HTML title, a PDF address and the pdf2
 * icon, and hands them to CustomAdapterReg without any network call. linkRegolamento reads the
 * address back from the tapped row's textTesto tag and passes it to ACTION_VIEW. Errors on either
 * path show the shared error dialog.
 */
package alrarel.appmobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class Regolamento extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_regolamento);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.barra);
        actionBar.setTitle("");

        populateList();
    }

    public void populateList() {
        try {
            ListView listView = (ListView) findViewById(R.id.listviewReg);

            // The order of the adds is the order of the rows on screen.
            List<ModelReg> modelReg = new LinkedList<>();
            modelReg.add(new ModelReg(Html.fromHtml("<u>REGOLAMENTO GESTIONE SEPARATA ALRAREL AGRARI</u>"), "http://regolamenti.example/normativa/regolamento_alrarel.pdf", R.drawable.pdf2));
            modelReg.add(new ModelReg(Html.fromHtml("<u>REGOLAMENTO CONTENENTE I CRITERI PER IL RISCATTO CONTRIBUTIVO DI PERIODI PRECEDENTI L'ENTRATA IN VIGORE DELLA LEGGE ISTITUTIVA (Art.26 del Regolamento della Gestione Separata Alrarel Agrari)</u>"), "http://regolamenti.example/normativa/regolamento_riscatto.pdf", R.drawable.pdf2));
            modelReg.add(new ModelReg(Html.fromHtml("<u>REGOLAMENTO PER IL RISCATTO DEI PERIODI DI PRATICANTATO, LAUREA, MILITARE</u>"), "http://regolamenti.example/normativa/reg_riscatto_militare_laurea_praticantatoPA.pdf", R.drawable.pdf2));
            listView.setAdapter(new CustomAdapterReg(this, R.layout.row_reg, modelReg));

        }catch(Exception e){
            openDialog("Errore", "Si è verificato un errore nell'applicazione!");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action, menu);
        return true;
    }

    /**
     * Every menu item leads back to MainActivity, and the item is then passed on to the default
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menu){
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        return super.onOptionsItemSelected(menu);
    }

    /**
     * Expects the given view to contain textTesto with a tag whose string is a URI. A null tag
     * throws on toString, and when no app can view the URI startActivity throws; both are caught
     * and shown through openDialog.
     */
    public void linkRegolamento(View v){
        try {
            TextView testo = (TextView) v.findViewById(R.id.textTesto);
            String tag = testo.getTag().toString();
            // Uri.parse does not check the string, so an unusable address only fails once
            // startActivity finds nothing to handle it.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(tag));
            startActivity(link);
        }catch(Exception e){
            openDialog("Errore", "Si è verificato un errore nell'applicazione!");
        }
    }

    public void openDialog(String  title, String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Regolamento.this);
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

    /**
     * super closes this screen, then MainActivity is started explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

}
