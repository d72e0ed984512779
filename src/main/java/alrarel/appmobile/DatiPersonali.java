/*
 * Shows the logged-in user's personal data. The user's id ("matricola") is read from
 * SessionManager and passed to a CallerDatiPerito worker. onCreate then waits until the worker
 * replaces the shared rsltPER field, and splits the reply into ten semicolon-separated fields for
 * the layout's text views. A reply of "-", or an exception while starting the worker, shows an
 * error dialog. The menu and the back button both return to MainActivity.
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
import android.widget.TextView;

public class DatiPersonali extends AppCompatActivity {

    SessionManager manager;
    /**
     * Shared with the worker: onCreate sets it to "START" and then waits until the field no longer
     * holds that value.
     */
    public static volatile String rsltPER = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {             

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_dati);
		
		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowHomeEnabled(true);
		bar.setDisplayUseLogoEnabled(true);
		bar.setLogo(R.drawable.barra);
		bar.setTitle("");
		
        manager = new SessionManager();
        // The stored "matricola" value becomes the worker's MAT input before the worker is
        // started.
        String User = manager.getPreferences(DatiPersonali.this, "matricola");
		
		try {
			
			rsltPER="START";
			CallerDatiPerito task1;
			task1 = new CallerDatiPerito();
			task1.join();
			task1.MAT=User;
			task1.start();
			// Polls every 10 ms. The loop compares references, so it ends only when rsltPER is
			// assigned a different String object; volatile makes that assignment from another
			// thread visible here.
			while (rsltPER=="START") {try {Thread.sleep(10);} catch (Exception e){}}
			
		} catch (Exception e) {
			
			openDialog("Errore", "Si è verificato un errore nell'applicazione!");
			
		}
		
		// The bare "-" reply means failure, so no fields are parsed.
		if(rsltPER.compareTo("-")==0)
		{
			
			openDialog("Errore", "Si è verificato un errore nell'applicazione!");
			
		}
		else
		{
			
			TextView varNome = (TextView) findViewById (R.id.txtNome);
			TextView varCognome = (TextView) findViewById (R.id.txtCognome);
	 		TextView varFisso = (TextView) findViewById (R.id.txtFisso);
	 		TextView varCell = (TextView) findViewById (R.id.txtCellulare);
	 		TextView varFax = (TextView) findViewById (R.id.txtFax);
	 		TextView varemail = (TextView) findViewById (R.id.txtEmail);
	 		TextView varpec = (TextView) findViewById (R.id.txtPec);
	 		TextView varcoll = (TextView) findViewById (R.id.txtColl);
	 		TextView vardatcoll = (TextView) findViewById (R.id.txtDatColl);
	 		TextView varnumcoll = (TextView) findViewById (R.id.txtNumColl);
	 		
	 		// The limit -1 keeps trailing empty fields: "A;B;;;;;;;;" still yields ten entries,
	 		// with indexes 2 to 9 empty. The code reads indexes 0 to 9, so the reply must have at
	 		// least ten fields.
	 		String[] rsltbreve = rsltPER.split(";", -1);
	 		
			// An empty field leaves the view with the text it got from the layout rather than
			// blanking it.
			if(rsltbreve[0].compareTo("")!=0)
				varNome.setText(rsltbreve[0]);
			
			if(rsltbreve[1].compareTo("")!=0)
				varCognome.setText(rsltbreve[1]);
			
			if(rsltbreve[2].compareTo("")!=0)
				varFisso.setText(rsltbreve[2]);
			
			if(rsltbreve[3].compareTo("")!=0)
				varCell.setText(rsltbreve[3]);
			
			if(rsltbreve[4].compareTo("")!=0)
				varFax.setText(rsltbreve[4]);
			
			if(rsltbreve[5].compareTo("")!=0)
				varemail.setText(rsltbreve[5]);
			
			if(rsltbreve[6].compareTo("")!=0)
				varpec.setText(rsltbreve[6]);
			
			if(rsltbreve[7].compareTo("")!=0)
				varcoll.setText(rsltbreve[7]);
			
			if(rsltbreve[8].compareTo("")!=0)
				vardatcoll.setText(rsltbreve[8]);
			
			if(rsltbreve[9].compareTo("")!=0)		
		 		varnumcoll.setText(rsltbreve[9]);
			
		}
		
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.action, menu);
	  return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Every menu item, whatever its id, opens MainActivity.
		Intent intent = new Intent(DatiPersonali.this, MainActivity.class);
		startActivity(intent);
		
		return super.onOptionsItemSelected(item);
		
	}
	
	/**
	 * Builds a dialog with a single "Chiudi" button that only dismisses it. The same helper exists
	 * in Delibere.
	 */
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
   	// super finishes this activity first, and then MainActivity is started explicitly.
   	super.onBackPressed();
   	Intent intent = new Intent(DatiPersonali.this, MainActivity.class);
       startActivity(intent);
   }
	
}
