/*
 * Stores boolean flags in the app's private SharedPreferences file, whose name comes from the
 * R.string.prefs resource.
 */
package landelix.app.tastyandhealthy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import landelix.app.tastyandhealthy.R;

public class PreferenceUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.prefs),Context.MODE_PRIVATE);
    }

    public static void saveBoolean (Context context,String key, boolean value){
        // apply() writes asynchronously without blocking the caller.
        getPrefs(context).edit().putBoolean(key,value).apply();
    }
}
