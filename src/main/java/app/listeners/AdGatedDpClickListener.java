/*
 * Click handler that passes the main activity and a fresh MainDpGateCallback to the singleton
 * manager's showInterstitial on every click.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

import java.util.Objects;

/**
 * Shows an interstitial ad, then opens the DP screen through MainDpGateCallback.
 */
public final class AdGatedDpClickListener implements View.OnClickListener {
    public final Saver_MainActivity activity;

    public AdGatedDpClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null activity throws here, so the ad manager is never handed a null context.
        Objects.requireNonNull(activity);
        InterstitialAdManager.getInstance().showInterstitial(activity, new MainDpGateCallback(activity));
    }
}
