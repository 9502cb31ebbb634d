/*
 * A single shared instance reads and writes boolean values in the app's default SharedPreferences
 * for a given context. Callers pass a key and, when reading, a default that is returned while the
 * key is absent. Writes go through an editor and apply(), so the in-memory value changes at once
 * and the disk write happens asynchronously.
 */
package hp.networking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferencesHelper {
    /**
     * The private constructor makes this the only instance; callers reach the methods through
     * INSTANCE.
     */
    public static final PreferencesHelper INSTANCE = new PreferencesHelper();

    private PreferencesHelper() {
    }

    public final boolean getBoolean(Context context, String key, boolean defValue) {
        // The default preferences file is looked up on each call instead of being cached.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean(key, defValue);
    }

    public final void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        // apply() updates memory at once and writes to disk in the background, so a getBoolean
        // call right after it already sees the new value.
        editor.apply();
    }
}
