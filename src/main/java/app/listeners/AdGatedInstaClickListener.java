/*
 * Click handler that passes each tap to the shared InterstitialAdManager singleton, together with
 * the step to run next.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

/**
 * Shows an interstitial ad, then continues with OpenInstaDownloaderCallback.
 */
public final class AdGatedInstaClickListener implements View.OnClickListener {

    public final Saver_MainActivity activity;

    public AdGatedInstaClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new OpenInstaDownloaderCallback around the activity this listener
        // holds and gives it to showInterstitial.
        InterstitialAdManager.getInstance().showInterstitial(activity, new OpenInstaDownloaderCallback(activity));
    }
}
