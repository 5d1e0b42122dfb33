/*
 * Callback for a selected tray entry that requests that user's stories through the fragment's API
 * client when a network is connected, and shows the no-internet dialog otherwise. The user id is
 * the model's user pk as a string. The request carries a cookie built from the user_id and
 * session_id values stored in SessionPrefs, and results go to the fragment's reelCallback.
 */
package app.facebook.download;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.hashtag.callbacks.TrayModelCallback;
import app.prefs.SessionPrefs;

import com.meldelio.postdownloader.saver_model.TrayModel;

public final class UserStoriesFetchListener implements TrayModelCallback {
    public final InstaDownloadFragment owner;

    public UserStoriesFetchListener(InstaDownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onModelSelected(int position, TrayModel model) {
        InstaDownloadFragment fragment = owner;
        String userId = String.valueOf(model.getUser().getPk());
        try {
            // getActiveNetworkInfo returns null with no network, which sends control to the
            // no-internet dialog.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) fragment.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // With no API client, nothing is requested and the progress bar stays as it was.
                if (fragment.apiClient != null) {
                    // Example cookie: ds_user_id=123; sessionid=abc. A missing preference leaves
                    // an empty value after its equals sign.
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    // stories are requested with the logged-in session cookie
                    fragment.apiClient.fetchStories(fragment.reelCallback, userId,
                            "ds_user_id=" + SessionPrefs.getInstance(fragment.context).prefs.getString("user_id", "") + "; sessionid="
                            + SessionPrefs.getInstance(fragment.context).prefs.getString("session_id", ""));
                }
            } else {
                fragment.showNoInternetDialog();
            }
        } catch (Exception e) {
            // Exceptions, such as from a model whose user is null, are only logged.
            e.printStackTrace();
        }
    }
}
