/*
 * Click handler that passes each tap to the shared InterstitialAdManager singleton, together with
 * the step to run next.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

/**
 * Shows an interstitial ad, then continues with OpenMyStatusFromMainListener.
 */
public final class AdGatedMyStatusClickListener implements View.OnClickListener {

    public final Saver_MainActivity activity;

    public AdGatedMyStatusClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new OpenMyStatusFromMainListener around the activity this listener
        // holds and gives it to showInterstitial.
        InterstitialAdManager.getInstance().showInterstitial(activity, new OpenMyStatusFromMainListener(activity));
    }
}
