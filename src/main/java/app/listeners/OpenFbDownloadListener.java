/*
 * Finished-ad callback for Saver_MainActivity: when InterstitialAdManager calls onFinished, it
 * starts Saver_FbVideoDownloadActivity. Unlike OpenSecondMainListener, it does not finish the main
 * activity, which stays beneath the new screen in the back stack.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_FbVideoDownloadActivity;
import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

/**
 * OpenFbDownloadListener.java — Opens Saver_FbVideoDownloadActivity from Saver_MainActivity.
 */
public final class OpenFbDownloadListener implements InterstitialAdManager.AdFinishedListener {

    public final Saver_MainActivity activity;

    public OpenFbDownloadListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        Intent intent = new Intent(activity, Saver_FbVideoDownloadActivity.class);
        // Brings an existing instance forward instead of starting a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
