/* Stand-in for the preferences helper d.h.a.a_2: strings and booleans in the app's default SharedPreferences. */
package d.h.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class a_2 {

    private final SharedPreferences preferences;

    public a_2(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** getString(key): "" when absent */
    public String d(String key) {
        return preferences.getString(key, "");
    }

    /** putString(key, value) */
    public void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** getBoolean(key): false when absent */
    public boolean c(String key) {
        return preferences.getBoolean(key, false);
    }

    /** putBoolean(key, value) */
    public void a(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
