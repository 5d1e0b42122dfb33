/*
 * Ad-finished callback that opens the DP loading screen with the activity's current link as the
 * search extra, then clears the link field.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;

import java.util.Objects;

public final class DpLoadingCallback implements InterstitialAdManager.AdFinishedListener {
    public final Saver_DpDownloaderActivity activity;

    public DpLoadingCallback(Saver_DpDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Saver_ActivityDpLoading.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The link comes from the activity field, not the text box, so clearing the box afterwards
        // does not change what is sent.
        intent.putExtra("search", activity.link);
        activity.startActivity(intent);
        // Clearing runs after startActivity so the next search starts from an empty field.
        activity.linkInput.setText("");
    }
}
