/*
 * Shows a splash screen for three seconds on a background thread, then opens MainActivity when the
 * stored "status" preference is "1" and Login otherwise, and closes itself.
 */
package alrarel.appmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class Splash extends AppCompatActivity {

    SessionManager manager;
    Thread myThread;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        manager = new SessionManager();

        myThread = new Thread(){
            @Override
            public void run() {
                try{
                    // An interrupt from onDestroy during this sleep throws, and the empty catch
                    // then skips the navigation.
                    sleep(3000);

                    String login = manager.getPreferences(Splash.this, "status");
                    Log.d("status", login);
                    // Any other value, including "" for a key never written, leads to Login.
                    if(login.equals("1")){
                        Intent login_intent = new Intent(Splash.this, MainActivity.class);
                        startActivity(login_intent);
                    }else{
                        Intent login_intent = new Intent(Splash.this, Login.class);
                        startActivity(login_intent);
                    }
                    finish();
                }catch(Exception e){
                }
            }
        };
        myThread.start();
    }

    /**
     * A splash that goes (a rotation recreates it) stops its wait, so only the splash that stays
     * opens the next screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myThread.interrupt();
    }

    /**
     * Goes to the home screen, finishes this activity and then ends the app's process with
     * System.exit.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
        System.exit(0);
    }
}
