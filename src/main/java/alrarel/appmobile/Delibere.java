/*
 * Lists the deliberations ("delibere") by year. onCreate starts a CallerListaAnni worker with type
 * "D" and waits on the shared rsltAnni field for an "@"-separated list of years. It fills a
 * spinner with those years, newest first. Selecting a year calls populateListView, which runs a
 * CallerDelTes worker, waits on rsltDelTes, and turns the "]"/"@"-delimited reply into
 * ModelNewsDelTes rows for a CustomAdapterDel. linkColl handles a tap on a row: depending on a
 * flag stored in the title's tag, it either opens a URL or shows HTML text in a dialog.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Delibere extends AppCompatActivity {

	/**
	 * Both fields are shared with their workers. Each is set to "START" before a worker runs and
	 * is polled until it holds a different String reference.
	 */
	public static volatile String rsltAnni = "";
	public static volatile String rsltDelTes = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {             

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_delibere);
		
		ActionBar bar = getSupportActionBar();
	    bar.setDisplayShowHomeEnabled(true);
	    bar.setDisplayUseLogoEnabled(true);
	    bar.setLogo(R.drawable.barra);
	    bar.setTitle("");
	    
	    List<String> list = new ArrayList<String>();
		
		try {
			
			rsltAnni="START";
			CallerListaAnni task1;
			task1 = new CallerListaAnni();
			task1.join();
			task1.TIP="D";
			task1.start();
			// Polls every 10 ms until the worker assigns a new value. The loop compares
			// references, not contents.
			while (rsltAnni=="START") {try {Thread.sleep(10);} catch (Exception e){}}
			
			// "-" marks failure. The spinner then gets an empty list, and any exception in this
			// block also leaves it empty without a message.
			if(rsltAnni.compareTo("-")!=0)
			{
				String[] anni = rsltAnni.split("@");
				
				for (int i=0; i < anni.length; i++)
					list.add(anni[i]);
				
				// The years are sorted as strings in reverse order, which matches numeric order
				// for same-length years. For example, "2019@2021@2020" becomes 2021, 2020, 2019.
				Collections.sort(list, Collections.reverseOrder());
				
			}
			
		} catch (Exception e) {}
		
		Spinner mySpinner = (Spinner) findViewById(R.id.annidelibere);
		// Each spinner entry uses the rowanni layout; onItemSelected reads the year back from its
		// rigaanni TextView.
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(Delibere.this, R.layout.rowanni, list);
	    myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    mySpinner.setAdapter(myAdapter);

		mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {

				// The year comes from the selected row's text, not from the list, so the text
				// shown is exactly what is sent to CallerDelTes.
				TextView v = (TextView) arg1.findViewById(R.id.rigaanni);
				String anno = v.getText().toString();

				populateListView(anno);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.action, menu);
	  return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		Intent navIntent = new Intent(Delibere.this, MainActivity.class);
		startActivity(navIntent);
		
		return super.onOptionsItemSelected(item);
		
	}
	
	/**
	 * v must contain the textViewTitolo view, and that view's tag has the form "content@flag". Any
	 * failure here, such as a missing tag or a missing flag part, ends in the generic error
	 * dialog.
	 */
	public void linkColl(View v)
    {
		
		try
		{
		
			TextView varNomeDel = (TextView) v.findViewById(R.id.textViewTitolo);
			String nomeDel = varNomeDel.getTag().toString();
			String[] parti = nomeDel.split("@");
			
			// With the flag "S", the content is treated as a URL, and ACTION_VIEW hands it to
			// whatever app can open it.
			if(parti[1].compareTo("S")==0)
			{
				
				Intent navIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(parti[0]));
				startActivity(navIntent);
				
			}
			else
			{
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
				final String message = parti[0];
				// Any other flag makes the content HTML text. LinkMovementMethod makes the links
				// inside it clickable in the dialog.
				final TextView tv = new TextView(this);
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				tv.setText(Html.fromHtml(message));
				tv.setBackgroundColor(Color.TRANSPARENT);
		        builder.setView(tv);
			    // The dialog cannot be cancelled by tapping outside or pressing back. Its OK
			    // button has an empty handler, and pressing it closes the dialog.
			    builder.setCancelable(false)
			           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			               public void onClick(DialogInterface dialog, int id) {
			        	   }
			           });
			    final AlertDialog alert = builder.create();
			    alert.show();
			    
			}
			
		}
		catch (Exception e)
		{
			
			openDialog("Errore", "Si è verificato un errore nell'applicazione!");
			
		}
	}

	public void openDialog(String titolo, String messaggio)
    {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titolo);
        builder.setMessage(messaggio);
        builder.setNegativeButton("Chiudi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        
        AlertDialog dialogGo = builder.create();
        dialogGo.show();
    }
    
   @Override
   public void onBackPressed()
   {
   	super.onBackPressed();
   	Intent intent = new Intent(Delibere.this, MainActivity.class);
       startActivity(intent);
   }
   
   /**
    * Loads the deliberations for one year and always replaces the ListView's adapter, even when
    * nothing is found. This way, the rows of a previously selected year do not remain on screen.
    */
   public void populateListView(String anno)
   {
 
	   try {
		   
		    // Same pattern as the years request: the "START" marker is set before the worker
		    // starts, then the method polls until the worker replaces it.
		    rsltDelTes="START";
	 		CallerDelTes task1;
	 		task1 = new CallerDelTes();
	 		task1.join();
	 		task1.ANNO=anno;
	 		task1.start();
	 		while (rsltDelTes=="START") {try {Thread.sleep(10);} catch (Exception e){}}
	 		
		   // "-" means the request failed, and "--" means the request succeeded but returned no
		   // records.
		   if(rsltDelTes.compareTo("-")==0)
		   {
			   
			   openDialog("Errore", "Si è verificato un errore nell'applicazione!");
			   
		   }
		   else
		   {
		   
			   if(rsltDelTes.compareTo("--")==0)
			   {
				   
				   openDialog("Attenzione", "Nessuna delibera presente per l'anno selezionato!");

					// An empty adapter clears the list left over from the previous year.
					ListView lista = (ListView) findViewById(R.id.listviewDelibere);
					LinkedList<ModelNewsDelTes> listaDelibere = new LinkedList<ModelNewsDelTes>();

					CustomAdapterDel adatt = new CustomAdapterDel(Delibere.this, R.layout.row_nc, listaDelibere);

					lista.setAdapter(adatt);
				   
			   }
			   else
			   {

				   // Records are split on "]" and fields on "@". For example,
				   // "a@b@c@d@e]f@g@h@i@j" gives two records of five fields each, and every record
				   // needs at least five fields.
				   String[] delibereInfo = rsltDelTes.split("]");

					ListView lista = (ListView) findViewById(R.id.listviewDelibere);
					List<ModelNewsDelTes> listaDelibere = new LinkedList<ModelNewsDelTes>();

					for (int a = 0; a < delibereInfo.length; a++)
					{

						String[] delInfo = delibereInfo[a].split("@");
						// Field 1 is the title. It is wrapped in underline tags and turned into
						// styled text by Html.fromHtml.
						String titolo="<u>"+delInfo[1]+"<u/>";

						// The constructor receives fields in the order 2, title, 3, 0, 4, not the
						// order they arrive in.
						listaDelibere.add(new ModelNewsDelTes(delInfo[2], Html.fromHtml(titolo), delInfo[3], delInfo[0], delInfo[4]));

					}

					CustomAdapterDel adatt = new CustomAdapterDel(Delibere.this, R.layout.row_nc, listaDelibere);

					lista.setAdapter(adatt);
				
			   }
			   
		   }
	 		
	   } catch (Exception e) {
		   
		   // A malformed reply, such as a record with fewer than five fields, lands here. The list
		   // then keeps whatever adapter it had before.
		   openDialog("Errore", "Si è verificato un errore nell'applicazione!");
		   
	   }
	   
   }
	
}
