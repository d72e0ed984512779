/*
 * Shows one string resource as a page under a logo-only action bar, and leads back to
 * MainActivity. onCreate fills the layout's text view from pagina, which Comitato and Contatti set
 * in their constructors before onCreate runs. Any menu item and the back key both start
 * MainActivity.
 */
package alrarel.appmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Page that shows a string resource: here the fund's description. Comitato and Contatti show
 * theirs the same way.
 */
public class ChiSiamo extends AppCompatActivity {

    /**
     * The string resource that the page shows.
     */
    protected int pagina = R.string.chisiamo;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pagina);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.barra);
        actionBar.setTitle("");

        TextView testo = (TextView) findViewById(R.id.txtPagina);
        // setText with an int takes it as a resource id, so pagina must name a string resource.
        testo.setText(pagina);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu){
        // The item's id is not checked, so every entry of R.menu.action leads to MainActivity.
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        return super.onOptionsItemSelected(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already finished this page, and MainActivity is then started as
        // a new screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
