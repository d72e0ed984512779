/*
 * Shows a fixed list of forms grouped under section titles, and opens the link of the tapped entry
 * with whatever app can handle it. onCreate sets up the action bar and calls populateList, which
 * builds every entry in code and hands the list to CustomAdapterModulistica. linkMod is called
 * with a row view and reads the link back from the tag of that row's text view. Any failure while
 * building the list or opening a link is caught and shown in an error dialog. Both the menu and
 * the back key lead to MainActivity.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class Modulistica extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modulistica);

        // Enabling the logo and blanking the title makes the bar show the barra drawable in place
        // of a title.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.barra);
        actionBar.setTitle("");

        populateList();

    }


    public void populateList(){
        try{

            ListView listView = (ListView) findViewById(R.id.listviewMod);

            // Order of insertion is display order: each section title is followed by its forms.
            List<Model_Modulistica> mods = new LinkedList<Model_Modulistica>();


            // Entries with an empty link and icon 0 are bold section titles, and entries with a
            // link are underlined like links. Html.fromHtml turns the b and u tags into styled
            // text, so the first argument is a Spanned, not a plain String.
            mods.add( new Model_Modulistica(Html.fromHtml("<b>Iscrizioni e Cancellazioni</b>"), "", 0));
            // This entry has a link but icon 0, because its target is not a PDF file and so gets
            // no pdf2 icon.
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Modulo per le Iscrizioni (Collegamento al sito Alrarel Agrari)</u>"), "http://contacts.example/iscrizionePA.aspx", 0));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Dichiarazione Sostitutiva per cessata attività</u>"), "http://forms.example/modulistica/Iscrizioni/GSPA_DSCANC_03.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<b>Comunicazione Reddituale</b>"), "", 0));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Comunicazione Reddito Professionale in caso di decesso</u>"), "http://forms.example/modulistica/Comreddituale/GSPA_CRE_03.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Comunicazione reddito professionale 2010</u>"), "http://forms.example/modulistica/Comreddituale/gspa.cr.10.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Comunicazione reddito professionale 2009</u>"), "http://forms.example/modulistica/Comreddituale/gspa.cr.2009.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Comunicazione reddito professionale</u>"), "http://forms.example/modulistica/Comreddituale/gspa.cr.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<b>Prestazioni</b>"), "", 0));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Domanda di restituzione contributi soggettivi in caso di decesso dell'iscitto</u>"), "http://forms.example/modulistica/Prestazioni/GSPA_RCTREREDI_03.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Domanda di pensione ai superstiti</u>"), "http://forms.example/modulistica/Prestazioni/GSPA_DPESUP_03.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Domanda di restituzione contributi soggettivi per cessata attività (65enni)</u>"), "http://forms.example/modulistica/Prestazioni/GSPA_RCTR_03.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Dichiarazione sostitutiva di responsabilità per richiesta indennità di maternità</u>"), "http://forms.example/modulistica/Prestazioni/GSPA_IMDS_03.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Domanda di indennità di maternità</u>"), "http://forms.example/modulistica/Prestazioni/GSPA_DIM_03.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Domanda di pensione di vecchiaia</u>"), "http://forms.example/modulistica/Prestazioni/GSPA_DPEVE_03.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Modulo per prestazioni art. 29</u>"), "http://forms.example/modulistica/Prestazioni/Modulo_per_prestazioni_art29_Alrarel_Agrari.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Nota esplicativa per art 29 e assistenza sanitaria </u>"), "http://forms.example/modulistica/Prestazioni/Nota_esplicativa_per_art_29_e_assistenza_sanitaria.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Modulo per contributo assistenza sanitaria integrativa</u>"), "http://forms.example/modulistica/Prestazioni/Modulo_per_contributo_assistenza_sanitaria_integrativa.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Modulo pensione in regime di Totalizzazione</u>"), "http://forms.example/modulistica/Prestazioni/Modulo-pensione-in-regime-di-totalizzazione.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Modulo pensione in regime di Cumulo</u>"), "http://forms.example/modulistica/Prestazioni/Domanda-pensione-cumulo-Alrarel-Agrari.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Nota cumulo contributivo</u>"), "http://forms.example/circolari/Nota-Cumulo-contributivo.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<b>Riscatto</b>"), "", 0));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Riscatto anni professionali precedenti anno 1996 con relativa modulistica (Richiesta riscatto - Dichiarazione sostitutiva atto di notorietà - Tab A Coefficenti di rivalutazione riferiti all'anno 1996)</u>"), "http://forms.example/modulistica/Riscatto_ANTE/risc_ante_96_e_moduli.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<b>Riscatto Militare, Servizio Civile, Praticantato e Laurea</b>"), "", 0));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Richiesta riscatto militare, servizio civile, praticantato e laurea</u>"), "http://forms.example/modulistica/riscatto/richiesta_riscatto_mil.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Dichiarazione sostitutiva atto notorio per il riscatto militare, servizio civile, praticantato e laurea</u>"), "http://forms.example/modulistica/riscatto/dichiarazione_sostitutiva_riscatto_mil.pdf", R.drawable.pdf2));
            mods.add( new Model_Modulistica(Html.fromHtml("<b>Modulo rateizzazione</b>"), "", 0));
            mods.add( new Model_Modulistica(Html.fromHtml("<u>Modulo per la rateizzazione e maxi rata</u>"), "http://forms.example/modulistica/Rateizzazione/Modulo_RAT_semplice_e_maxi_rata.pdf", R.drawable.pdf2));



            // Every entry, whether title or form, is rendered with the row_mod layout.
            CustomAdapterModulistica adapter = new CustomAdapterModulistica(this, R.layout.row_mod, mods);
            listView.setAdapter(adapter);
        }
        catch(Exception ex){
            openDialog("Errore","Si è verificato un errore nell'applicazione!");
        }
    }


    /**
     * Takes a row view and opens the string stored as the tag of its textTesto view, doing nothing
     * when that string is empty. A null tag throws on toString, and a link that no installed app
     * can open throws on startActivity; both cases end in the error dialog.
     */
    public void linkMod (View header){
        try{
            TextView tTag = (TextView) header.findViewById(R.id.textTesto);
            String sValue = tTag.getTag().toString();
            if (sValue.compareTo("")!=0){
                // ACTION_VIEW on the parsed URI lets the system pick a browser or document viewer
                // for the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sValue)));
            }
        }
        catch(Exception ex){
            openDialog("Errore","Si è verificato un errore nell'applicazione!");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflates the shared action menu; returning true makes it shown.
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, whatever its id, starts MainActivity before the item is passed on to
        // the default handling.
        startActivity(new Intent(this, MainActivity.class));


        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds and shows an alert with a single Chiudi button that only dismisses it; every error
     * path in this activity uses it.
     */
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
        // super.onBackPressed finishes this activity, and MainActivity is then started explicitly.
        super.onBackPressed();

        startActivity(new Intent(this, MainActivity.class));
    }


}
