/*
 * Ad-finished callback that starts the video download activity from the main activity, reusing an
 * instance already in the task when there is one.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_InstaVideoDownloadActivity;
import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

import java.util.Objects;

/**
 * The main activity it holds serves as both the intent's context and the caller of startActivity.
 */
public final class OpenInstaDownloaderCallback implements InterstitialAdManager.AdFinishedListener {
    public final Saver_MainActivity activity;

    public OpenInstaDownloaderCallback(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // A null activity throws here, before any intent is built.
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Saver_InstaVideoDownloadActivity.class);
        // Brings an existing instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
