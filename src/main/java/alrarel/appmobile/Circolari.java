/*
 * Activity that lets the user pick a value from a spinner and then lists the records returned for
 * it. onCreate runs CallerListaAnni with TIP "C" and polls rsltAnni every 10 ms on the UI thread
 * until the worker replaces the "START" marker. It then splits the reply on '@', sorts it in
 * descending order and fills the spinner. Each spinner selection calls populateListView, which
 * repeats the same handshake with CallerCircTes through rsltCircTes and turns the reply into rows
 * for CustomAdapterCirc. A tap on a row title goes to linkColl, which opens a URL or shows HTML in
 * a dialog. The menu and the back key both start MainActivity.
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

public class Circolari extends AppCompatActivity
{
	/**
	 * Written by worker threads and read by the polling UI thread. volatile makes the worker's
	 * write visible to the loop that waits for it.
	 */
	public static volatile String rsltAnni = "";
	public static volatile String rsltCircTes = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_circolari);	

		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowHomeEnabled(true);
		ab.setDisplayUseLogoEnabled(true);
		ab.setLogo(R.drawable.barra);
		ab.setTitle("");		
		
		List<String> list = new ArrayList<String>();	
		
		try
		{		
			// The marker must be set before start(); otherwise a value left over from an earlier
			// run would end the wait at once.
			rsltAnni = "START";
			CallerListaAnni cLA = new CallerListaAnni();
			cLA.join();
			cLA.TIP = "C";	
			cLA.start();
			
			// Reference comparison: the loop ends as soon as the worker stores a different String
			// object in the field. The UI thread is blocked until then.
			while (rsltAnni == "START")
			{
				try
				{
					Thread.sleep(10);
				}
				catch (Exception ex1)
				{

				}
			}
			
			// A reply of exactly "-" adds nothing, so the spinner stays empty. Any other text,
			// including exception text, is split into entries.
			if (rsltAnni.compareTo("-") != 0)
			{
				String[] res = rsltAnni.split("@");
				for (int i = 0; i< res.length; i++)
				{
				    list.add(res[i]);
				}	
				
				// Reverse natural string order. For example, "A@C@B" becomes C, B, A, so the
				// greatest entry is first and is selected by default.
				Collections.sort(list,Collections.<String>reverseOrder());
			}		
			
		}
		catch(Exception ex) 
		{
			
		}

		Spinner spinnerAnni = (Spinner) findViewById(R.id.annicircolari);
		// Rows use R.layout.rowanni; the selection listener reads the R.id.rigaanni text view
		// inside that layout.
		ArrayAdapter<String> adapterAnni = new ArrayAdapter<String>(this, R.layout.rowanni, list);
		adapterAnni.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerAnni.setAdapter(adapterAnni);
		
		// The spinner also reports its initial selection once it is laid out, so the first entry's
		// records load without a tap.
		spinnerAnni.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			
			@Override
			public void onItemSelected(AdapterView<?> adapterView,View
				view, int position, long id){
				
				// The value is taken from the displayed row's text, so it must be a view inflated
				// from rowanni.
				String anno = ((TextView) view.findViewById(R.id.rigaanni)).getText().toString();
				populateListView(anno);
													
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView){
		
			}
		});		
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.action, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem){
		// Every menu item leads to MainActivity, whichever item was chosen.
		startActivity(new Intent(this, MainActivity.class));
		return super.onOptionsItemSelected(menuItem);
	}	
	
	/**
	 * The title's tag holds "news@link", built by CustomAdapterCirc. temp[1], the link field, acts
	 * as a flag: "S" opens temp[0] as a URI with ACTION_VIEW, and any other value renders temp[0]
	 * as HTML in a dialog.
	 */
	public void linkColl(View view)
	{	
		try
		{
			TextView tv = (TextView) view.findViewById(R.id.textViewTitolo);
			
			String tag = tv.getTag().toString();
			
			String[] temp = tag.split("@");

			if (temp[1].compareTo("S") == 0)
			{			
				Uri link = Uri.parse(temp[0]);
				Intent it  = new Intent(Intent.ACTION_VIEW, link);
				startActivity(it);
			}
			else
			{
				// creazione del builder
				AlertDialog.Builder dialog = new AlertDialog.Builder(Circolari.this, R.style.MyDialogTheme);
			
				String HTML = temp[0];
				TextView txt = new TextView(Circolari.this);
				// LinkMovementMethod makes anchors in the rendered HTML clickable inside the
				// dialog.
				txt.setMovementMethod(LinkMovementMethod.getInstance());
				txt.setText(Html.fromHtml(HTML));	
				txt.setBackgroundColor(Color.TRANSPARENT);

				// impostazione del messaggio
				dialog.setView(txt);

				// impostazione del bottone (positivo) di UscitaAlert
				dialog.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				// creazione dell'AlertDialog
				AlertDialog alert = dialog.create();

				// visualizzazione
				alert.show();
				
			}
		}
		catch (Exception ex)
		{
			// A missing tag, or one without '@' (so temp[1] does not exist), ends up here.
			openDialog("Errore","Si è verificato un errore nell'applicazione!");	
		}
	}

	/**
	 * Shows a modal message with a single close button; used for every error and notice on this
	 * screen.
	 */
	public void openDialog(String titolo, String messaggio) 
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(titolo);
		dialog.setMessage(messaggio);
		dialog.setNegativeButton("Chiudi", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();

			}
		});

		AlertDialog alert = dialog.create();
		alert.show();    
	}	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		startActivity(new Intent(this,MainActivity.class)); 
	}

	/**
	 * Uses the same "START" handshake as onCreate. A reply of "-" is treated as an error. A reply
	 * of "--" shows a notice and an empty list. Any other reply is split into records on ']' and
	 * into fields on '@'. For example, the record "a@b@c@d@e" becomes ModelNewsCircTes("c",
	 * underlined "b", "d", "a", "e"). A record with fewer than five fields throws, and the generic
	 * error dialog appears.
	 */
	public void populateListView(String Anno)
	{
		try
		{			
			rsltCircTes = "START";
			CallerCircTes cCircTes = new CallerCircTes();
			cCircTes.join();
			cCircTes.ANNO = Anno;			
			cCircTes.start();

			while (rsltCircTes == "START")
			{
				try
				{
					Thread.sleep(10);
				}
				catch (Exception ex1)
				{

				}
			}
			
			if (rsltCircTes.compareTo("-") == 0)
			{
				openDialog("Errore","Si è verificato un errore nell'applicazione!");	
			}	
			else
			{
				if (rsltCircTes.compareTo("--") == 0)
				{
					openDialog("Attenzione","Nessuna circolare presente per l'anno selezionato!");	
					// Setting an empty adapter clears rows left from the previous selection.
					final ListView listView = (ListView) findViewById(R.id.listviewCircolari);
					List<ModelNewsCircTes> list2 = new LinkedList<ModelNewsCircTes>();
					listView.setAdapter(new CustomAdapterCirc(this, R.layout.row_nc, list2));				
					
				}				
				else
				{			
					String[] res = rsltCircTes.split("]");   
					
					final ListView listView = (ListView) findViewById(R.id.listviewCircolari);
					List<ModelNewsCircTes> list = new LinkedList<ModelNewsCircTes>();

					for (int i = 0; i< res.length; i++)
					{
						String[]tmp = res[i].split("@");		

						// The second field is wrapped in <u> tags and parsed as HTML, so the title
						// is shown underlined.
						String titolo = "<u>" + tmp[1] + "<u/>";
						list.add(new ModelNewsCircTes(tmp[2], Html.fromHtml(titolo), tmp[3], tmp[0], tmp[4]));
					}				
					listView.setAdapter(new CustomAdapterCirc(this, R.layout.row_nc, list));				
				}				
			}
		}
		catch (Exception ex)
		{
			openDialog("Errore","Si è verificato un errore nell'applicazione!");	
		}	
	}	
}
