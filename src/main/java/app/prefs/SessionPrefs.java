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

    private SessionPrefs(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("insta_session", Context.MODE_PRIVATE);
    }

    public static synchronized SessionPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SessionPrefs(context);
        }
        return instance;
    }

    public void setBoolean(String key, Boolean value) {
        this.prefs.edit().putBoolean(key, value.booleanValue()).apply();
    }
}
