/*
 * Callback for a chosen story tray entry. It takes the tray user's pk as a string and first checks
 * that the device has a connected network and the activity's storiesClient exists. If so, it shows
 * the loading view and asks that client to fetch the user's stories into the activity's
 * storiesCallback, sending a cookie built from the saved session.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.hashtag.callbacks.TrayModelCallback;
import app.prefs.SessionPrefs;

import com.meldelio.postdownloader.saver_activity.Saver_InstaStoriesActivity;
import com.meldelio.postdownloader.saver_model.TrayModel;

/**
 * InstaStoryDownloadListener.java — Loads the stories of the selected tray user.
 */
public final class InstaStoryDownloadListener implements TrayModelCallback {

    public final Saver_InstaStoriesActivity.TrayObserver trayObserver;

    public InstaStoryDownloadListener(Saver_InstaStoriesActivity.TrayObserver trayObserver) {
        this.trayObserver = trayObserver;
    }

    @Override
    public final void onModelSelected(int i, TrayModel trayModel) {
        String userPk = String.valueOf(trayModel.getUser().getPk());
        int state = Saver_InstaStoriesActivity.state;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) trayObserver.activity.getSystemService("connectivity")).getActiveNetworkInfo();
            // With no active network or no client, nothing happens and the loading view stays as
            // it was.
            if ((activeNetworkInfo != null && activeNetworkInfo.isConnected()) && trayObserver.activity.storiesClient != null) {
                trayObserver.activity.loadingView.setVisibility(View.VISIBLE);
                // Example: a saved user_id "42" and session_id "abc" give "ds_user_id=42;
                // sessionid=abc"; missing keys leave an empty value after each "=".
                trayObserver.activity.storiesClient.fetchStories(trayObserver.activity.storiesCallback, userPk, "ds_user_id=" + SessionPrefs.getInstance(trayObserver.activity).prefs.getString("user_id", "") + "; sessionid=" + SessionPrefs.getInstance(trayObserver.activity).prefs.getString("session_id", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
