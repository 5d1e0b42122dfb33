package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram session: IsInstaLogin, Cookies, csrf, session_id and user_id, written by the login
 * screen and cleared on logout.
 */
public class SessionPrefs {
    public static SessionPrefs instance;
    public final SharedPreferences prefs;

    private SessionPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized SessionPrefs getInstance(Context context) {
        // One object per prefs file: a new Application (as each test run makes) gets its own.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("insta_session", Context.MODE_PRIVATE);
        // Reference check: a new object is made only when the context yields a different prefs
        // instance.
        if (instance == null || instance.prefs != prefs) {
            instance = new SessionPrefs(prefs);
        }
        return instance;
    }

    /**
     * apply() writes in the background: the value can be read from prefs at once but may not be on
     * disk yet. A null value throws on unboxing.
     */
    public void setBoolean(String key, Boolean value) {
        this.prefs.edit().putBoolean(key, value.booleanValue()).apply();
    }
}
