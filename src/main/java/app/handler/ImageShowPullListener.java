/*
 * Volley JSON handler that reads field "s" and decrypts it when it is longer than one character.
 * When the decrypted text is also longer than one character, its trimmed form is stored under the
 * default preference key "pull2". fetchUserFeed then runs whether or not any step failed, so the
 * response only decides whether the stored value changes.
 */
package app.handler;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.crypto.AesDecryptor;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import org.json.JSONObject;

public final class ImageShowPullListener implements com.android.volley.Response.Listener {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onResponse(java.lang.Object obj) {
        Saver_ActivityDpImageShow activity = this.activity;
        JSONObject response = (JSONObject) obj;
        try {
            String pullStr = "";
            String string = response.getString("s");
            // An empty or one-character value skips decryption and leaves the stored preference as
            // it was.
            if(string.length()>1){
                AesDecryptor aesDecryptor = new AesDecryptor();
                byte[] decryptedBytes = aesDecryptor.decrypt(string.trim());
                pullStr = new String(decryptedBytes);
            }
            if(pullStr.length()>1){
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putString("pull2", pullStr.trim());
                // commit writes synchronously, so the value is saved before fetchUserFeed starts.
                editor.commit();
            }
            activity.fetchUserFeed();
        } catch (Exception e) {
            activity.fetchUserFeed();
        }
    }

    public ImageShowPullListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
