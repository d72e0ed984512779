/*
 * Stores and reads strings in the private "PerAgri" preferences file; a key never written reads as
 * "".
 */
package alrarel.appmobile;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    public void setPreferences(Context context, String key, String value) {

        SharedPreferences shared_prefs = context.getSharedPreferences("PerAgri", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();

    }


    public String getPreferences(Context context, String key) {
        SharedPreferences shared_prefs = context.getSharedPreferences("PerAgri", Context.MODE_PRIVATE);
        return shared_prefs.getString(key, "");
    }
}
