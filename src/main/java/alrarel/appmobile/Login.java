/*
 * Signs the user in with a registration number and a password. On a button tap it checks that both
 * fields are filled, then starts a CallerPWD thread with them and polls the shared static field
 * rsltPWD until the "START" marker changes. A reply of "-" shows an authentication error. Any
 * other reply is stored as the display name, together with the registration number and a status of
 * "1", and MainActivity is opened. Back leaves the app and ends its process.
 */
package alrarel.appmobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Login extends AppCompatActivity {

    Button btn_login;
    EditText et_email, et_pass;

    SessionManager manager;

    /**
     * Reply slot written by the CallerPWD thread. It is "START" while waiting, "-" on failed
     * credentials, and otherwise the user's display name.
     */
    public static volatile String rsltPWD = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        manager = new SessionManager();

        et_email = (EditText) findViewById(R.id.et_email);
        et_pass = (EditText) findViewById(R.id.et_pass);
        btn_login = (Button) findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number and the password must both be non-empty; otherwise only the warning
                // dialog at the end is shown.
                if(!et_email.getText().toString().isEmpty() && !et_pass.getText().toString().isEmpty()){
                    try {
                        String matricola = et_email.getText().toString();
                        String password = et_pass.getText().toString();

                        // The marker is set before the worker starts, and the loop below then
                        // sleeps in 10 ms steps, with no timeout, until the worker replaces it.
                        rsltPWD = "START";

                        // salvo in rslt la risposta da parte del server
                        CallerPWD calpwd = new CallerPWD();
                        calpwd.join();
                        calpwd.User = matricola;
                        calpwd.Pass = password;
                        calpwd.start();

                        while (rsltPWD == "START") {
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {

                            }
                        }
                    } catch (Exception e) {
                        openDialog("Errore","Si è verificato un errore nell'applicazione!");
                    }

                    // Any value other than "-" counts as success and is saved as "nominativo",
                    // which MainActivity later shows in its drawer header. "matricola" is also
                    // what the EC screens send to their workers.
                    if (rsltPWD.compareTo("-") == 0)
                        openDialog("Autenticazione fallita", "MATRICOLA o PASSWORD errati");
                    else {
                        manager.setPreferences(Login.this, "matricola", et_email.getText().toString());
                        manager.setPreferences(Login.this, "status", "1");
                        manager.setPreferences(Login.this, "nominativo", rsltPWD);
                        Log.d("status", manager.getPreferences(Login.this,"status"));

                        Intent intent = new Intent(Login.this, MainActivity.class);
                        startActivity(intent);
                    }
                } else {
                    openDialog("Attenzione", "Inserisci il numero di matricola e la password");
                }
            }
        });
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

    @Override
    public void onBackPressed() {
        // After the superclass call, the home screen is brought forward and this activity
        // finishes. System.exit then terminates the whole process.
        super.onBackPressed();
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(a);
        finish();
        System.exit(0);
    }
}
