/*
 * Reads and writes strings in the app's private SharedPreferences file, which is named after the
 * package. The cached story list is stored as Gson JSON under "stories" followed by the saved
 * c_user value.
 */
package app.brinonex;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meldelio.postdownloader.saver_model.FbStoryModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PrefsHelper {
    public Context context;
    public Gson gson = new Gson();

    public PrefsHelper(Context context) {
        this.context = context;
    }

    public List<FbStoryModel> loadStories() {
        try {
            Type type = new TypeToken<List<FbStoryModel>>() {}.getType();
            // With no cache, getPref returns the text "null", which Gson parses to a null list, so
            // callers must check for null as well as for an empty list.
            return this.gson.fromJson(getPref("stories" + getPref("c_user")), type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public boolean isLoggedIn() {
        try {
            // Only the stored text "true", in any case, parses as true; a missing key yields
            // "null" and so false.
            return Boolean.parseBoolean(getPref("login"));
        } catch (Exception e) {
            return false;
        }
    }

    public String getPref(String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "null");
    }

    public void putPref(String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }
}
