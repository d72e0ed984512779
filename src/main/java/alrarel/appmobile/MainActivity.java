/*
 * Acts as the hub screen after login, with a navigation drawer, an options menu and four shortcut
 * buttons that start the other activities. The drawer header shows the "nominativo" preference
 * saved by Login. The logout item resets the stored session values and returns to Login. On
 * creation the current weekday, day of month, month and year are turned into an Italian date
 * label, using getGiorno and getMese for the names. Back sends the user to the home screen and
 * ends the process.
 */
package alrarel.appmobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity
        implements  NavigationView.OnNavigationItemSelectedListener {

    ImageButton imgNews;
    ImageButton imgCircolari;
    ImageButton imgEC;
    ImageButton imgEC_Ann;

    SessionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's hamburger icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        manager = new SessionManager();

        // This value is read once per onCreate, so a name saved later shows only when this
        // activity is created again.
        String Nominativo = manager.getPreferences(MainActivity.this, "nominativo");
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);
        TextView navName = (TextView) headerView.findViewById(R.id.lblNominativo);
        navName.setText(Nominativo);

        addButtonNewsListener();
        addButtonCircolariListener();
        addButtonECListener();
        addButtonECAnnListener();

        // Calendar.MONTH counts from 0 and DAY_OF_WEEK from 1 (Sunday), which is why getMese and
        // getGiorno index differently. The label takes the form "<day> <date> <month> <year>",
        // e.g. day-of-week 4 and month 2 give "Mer … Marzo …".
        Calendar calendar = Calendar.getInstance();
        int mese = calendar.get(Calendar.MONTH);
        int giornoNum = calendar.get(Calendar.DATE);
        int giorno = calendar.get(Calendar.DAY_OF_WEEK);
        int anno = calendar.get(Calendar.YEAR);

        String sMese = getMese(mese);
        String sGiorno = getGiorno(giorno);
        String sData = sGiorno + " " + giornoNum + " " + sMese + " " + anno;

        TextView mTextView = (TextView)findViewById(R.id.textViewData);
        mTextView.setText(sData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mnupa, menu);
        return true;
    }

    /**
     * The options menu holds informational pages, a privacy document and logout. Each match starts
     * its screen, and the superclass result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.nav_reg) {
            Intent intent = new Intent(MainActivity.this, Regolamento.class);
            startActivity(intent);
        } else if (id == R.id.nav_mod) {
            Intent intent = new Intent(MainActivity.this, Modulistica.class);
            startActivity(intent);
        } else if (id == R.id.nav_chisiamo) {
            Intent intent = new Intent(MainActivity.this, ChiSiamo.class);
            startActivity(intent);
        } else if (id == R.id.nav_comitato) {
            Intent intent = new Intent(MainActivity.this, Comitato.class);
            startActivity(intent);
        } else if (id == R.id.nav_contatti) {
            Intent intent = new Intent(MainActivity.this, Contatti.class);
            startActivity(intent);
        } else if (id == R.id.nav_ec_privacy) {
            // The document is opened by whatever app handles ACTION_VIEW for that address, outside
            // this app.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.agency.example/wp-content/uploads/2018/05/INFORMATIVA_WEB_PRIVACY_COOKIES.pdf"));
            startActivity(i);
        } else if (id == R.id.nav_logout) {
            // Logout sets status to "0" and blanks the stored number and name, then starts Login.
            // This activity is not finished here, so it stays on the back stack.
            manager.setPreferences(MainActivity.this, "status", "0");
            manager.setPreferences(MainActivity.this, "matricola", "");
            manager.setPreferences(MainActivity.this, "nominativo", "");
            Intent intent = new Intent(MainActivity.this, Login.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the superclass call, the home screen is sent to the front, this activity finishes,
        // and System.exit ends the whole process.
        super.onBackPressed();
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(a);
        finish();
        System.exit(0);
    }

    public void openDialog(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setNegativeButton("Chiudi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * This and the next three methods each look up one shortcut button and bind it to start one
     * fixed activity. They are called once from onCreate, after setContentView, so that
     * findViewById can find the buttons.
     */
    public void addButtonNewsListener() {
        imgNews = (ImageButton) findViewById(R.id.btnNews);
        imgNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, News.class);
                startActivity(intent);
            }
        });
    }

    public void addButtonCircolariListener() {
        imgCircolari = (ImageButton) findViewById(R.id.btnCircolari);
        imgCircolari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Circolari.class);
                startActivity(intent);
            }
        });
    }

    public void addButtonECListener() {
        imgEC = (ImageButton) findViewById(R.id.btnEC);
        imgEC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, EC.class);
                startActivity(intent);
            }
        });
    }

    public void addButtonECAnnListener() {
        imgEC_Ann = (ImageButton) findViewById(R.id.btnEC_Ann);
        imgEC_Ann.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, EC_Annuale.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each drawer entry starts one screen; the PEC entry opens a web address in an external app.
     * An unmatched id starts nothing.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_news) {
            Intent intent = new Intent(MainActivity.this, News.class);
            startActivity(intent);
        } else if (id == R.id.nav_dati) {
            Intent intent = new Intent(MainActivity.this, DatiPersonali.class);
            startActivity(intent);
        } else if (id == R.id.nav_pec) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://webmail.postecert.it"));
            startActivity(i);
        } else if (id == R.id.nav_circolari) {
            Intent intent = new Intent(MainActivity.this, Circolari.class);
            startActivity(intent);
        } else if (id == R.id.nav_delibere) {
            Intent intent = new Intent(MainActivity.this, Delibere.class);
            startActivity(intent);
        } else if (id == R.id.nav_bilanci) {
            Intent intent = new Intent(MainActivity.this, Bilanci.class);
            startActivity(intent);
        } else if (id == R.id.nav_montante) {
            Intent intent = new Intent(MainActivity.this, Montante.class);
            startActivity(intent);
        } else if (id == R.id.nav_pensione) {
            Intent intent = new Intent(MainActivity.this, Pensione.class);
            startActivity(intent);
        } else if (id == R.id.nav_ec) {
            Intent intent = new Intent(MainActivity.this, EC.class);
            startActivity(intent);
        } else if (id == R.id.nav_ec_ann) {
            Intent intent = new Intent(MainActivity.this, EC_Annuale.class);
            startActivity(intent);
        }

        // The drawer is closed after any selection. Returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shifts the 1-based Calendar.DAY_OF_WEEK to a 0-based case, with Sunday first. For example, 4
     * (Wednesday) becomes case 3, "Mer".
     */
    public String getGiorno(int giorno) {
        String stringa = "";

        switch (giorno-1) {
            case 0:
                stringa = "Dom";
                break;
            case 1:
                stringa = "Lun";
                break;
            case 2:
                stringa = "Mar";
                break;
            case 3:
                stringa = "Mer";
                break;
            case 4:
                stringa = "Gio";
                break;
            case 5:
                stringa = "Ven";
                break;
            case 6:
                stringa = "Sab";
                break;
            // A value outside 1–7 returns an empty string instead of throwing.
            default:
                break;
        }
        return stringa;
    }

    /**
     * Takes the 0-based Calendar.MONTH directly, e.g. 2 gives "Marzo". Any value outside 0–11
     * returns an empty string.
     */
    public String getMese(int mese) {
        String stringa = "";

        switch (mese) {
            case 0:
                stringa = "Gennaio";
                break;
            case 1:
                stringa = "Febbraio";
                break;
            case 2:
                stringa = "Marzo";
                break;
            case 3:
                stringa = "Aprile";
                break;
            case 4:
                stringa = "Maggio";
                break;
            case 5:
                stringa = "Giugno";
                break;
            case 6:
                stringa = "Luglio";
                break;
            case 7:
                stringa = "Agosto";
                break;
            case 8:
                stringa = "Settembre";
                break;
            case 9:
                stringa = "Ottobre";
                break;
            case 10:
                stringa = "Novembre";
                break;
            case 11:
                stringa = "Dicembre";
                break;
            default:
                break;
        }

        return stringa;
    }
}
