package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad and config values the splash fetches, kept in the "PREF_PROFILE" preferences file that
 * the screens and ad managers read directly.
 */
public class RemoteConfig {

    /**
     * Every accessor goes through this one file, so values saved here are the ones code reading
     * PREF_PROFILE directly sees.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }
}
