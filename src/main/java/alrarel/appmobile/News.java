/*
 * Shows a list of news items fetched on a helper thread and lets each row open a link or an HTML
 * message. populateListView sets the shared rsltNewsTes field to "START" and starts a
 * CallerNewsTes thread. It then blocks the UI thread, polling every 10 ms until that field holds
 * something else, and splits the reply into rows for CustomAdapterCirc. linkColl handles a row tap
 * through a tag on the row's title view, and any failure becomes the same error dialog through
 * openDialog.
 */
package alrarel.appmobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class News extends AppCompatActivity {

    /**
     * Assigned on another thread and read by the polling loop in populateListView; volatile makes
     * that write visible to the loop.
     */
    public static volatile String rsltNewsTes ="";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_news);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.barra);
        actionBar.setTitle("");
        populateListView();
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

    public void linkColl(View v){
        try {
            TextView testo = (TextView) v.findViewById(R.id.textViewTitolo);
            String tag = testo.getTag().toString();
            String values[] = tag.split("@");
            if (values[1].compareTo("S") == 0) {
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(values[0]));
                startActivity(link);
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                String message = values[0];
                final TextView tx1 = new TextView(this);
                // Without LinkMovementMethod the links rendered from the HTML would show but not
                // react to taps.
                tx1.setMovementMethod(LinkMovementMethod.getInstance());
                tx1.setText(Html.fromHtml(message));
                tx1.setBackgroundColor(Color.TRANSPARENT);
                alertDialog.setView(tx1);
                // Not cancelable, so only OK closes it; the empty listener relies on the button's
                // automatic dismissal.
                alertDialog.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alertMessage = alertDialog.create();
                alertMessage.show();
            }
        }catch(Exception e){
            openDialog("Errore", "Si è verificato un errore nell'applicazione!");
        }
    }

    public void openDialog(String  title, String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(News.this);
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

    public void populateListView(){
        try {
            rsltNewsTes = "START";
            CallerNewsTes newNewsTes = new CallerNewsTes();
            newNewsTes.join();
            newNewsTes.start();
            // Ends only when the field no longer refers to the same "START" string set above, that
            // is once another thread has assigned a new value; the UI thread is held until then.
            while (rsltNewsTes == "START") {
                //aspettiamo ...
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
            if(rsltNewsTes.compareTo("-")==0) { //Caso in cui c'è un errore nella connessione.
                openDialog("Errore","Si è verificato un errore nell'applicazione!");
            }
            else{ //Caso in cui la connessione è andata a buon fine.
                // Records are split on "]" and fields on "@". A record "a@Title@b@c@d" becomes
                // ModelNewsCircTes("b", underlined "Title", "c", "a", "d"); fewer than five fields
                // throws into the error dialog.
                String news[] = rsltNewsTes.split("]");
                ListView listView = (ListView) findViewById(R.id.listviewNews);
                List<ModelNewsCircTes> modelNews = new LinkedList<ModelNewsCircTes>();
                for (int i = 0; i < news.length; i++) {
                    String val[] = news[i].split("@");
                    String titolo = "<u>" + val[1] + "<u/>";
                    modelNews.add(new ModelNewsCircTes(val[2], Html.fromHtml(titolo), val[3], val[0],val[4]));
                }
                listView.setAdapter(new CustomAdapterCirc(this, R.layout.row_nc, modelNews));
            }
        }catch(Exception e){
            openDialog("Errore","Si è verificato un errore nell'applicazione!");
        }
    }
}
