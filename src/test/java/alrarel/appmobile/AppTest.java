package alrarel.appmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the tests: the session, started screens, dialogs and the texts shown. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** A session as Login saves it, for a member of the service stand-in's data. */
    static void loggedIn(String matricola, String nominativo) {
        SessionManager session = new SessionManager();
        session.setPreferences(RuntimeEnvironment.getApplication(), "matricola", matricola);
        session.setPreferences(RuntimeEnvironment.getApplication(), "status", "1");
        session.setPreferences(RuntimeEnvironment.getApplication(), "nominativo", nominativo);
    }

    static String pref(String key) {
        return new SessionManager().getPreferences(RuntimeEnvironment.getApplication(), key);
    }

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity started within 6 s (Splash waits 3 s on a worker thread), or null. */
    static Intent waitStarted() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            idle();
            Intent intent = started();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    static String startedScreen() {
        Intent intent = started();
        return intent == null ? null : intent.getComponent().getClassName().replace("alrarel.appmobile.", "");
    }

    static String startedAddress() {
        Intent intent = started();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A list's row as its adapter makes it (headers count). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Every text of the latest dialog, its title first, or null when none shows. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : texts(dialog.getWindow().getDecorView());
    }

    /** The texts of a view and its children, one line each. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
