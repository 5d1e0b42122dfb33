/*
 * Shows an interstitial from the main screen through the shared InterstitialAdManager. It passes a
 * MainDpGateCallback for the activity, and that callback decides what follows the ad flow.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

/**
 * Ad click listener.
 */
public final class MainAdClickListener implements View.OnClickListener {
    public final Saver_MainActivity activity;

    public MainAdClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InterstitialAdManager.getInstance().showInterstitial(activity, new MainDpGateCallback(activity));
    }
}
