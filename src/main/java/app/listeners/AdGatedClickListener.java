/*
 * Click handler that, on every click, asks the singleton InterstitialAdManager to show an
 * interstitial for the main activity. It passes a new WhatsAppStatusOpenListener built on that
 * same activity as the manager's callback.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

import java.util.Objects;

public final class AdGatedClickListener implements View.OnClickListener {
    public final Saver_MainActivity activity;

    public AdGatedClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A listener built with a null activity throws a NullPointerException here, before the ad
        // manager is ever called.
        Objects.requireNonNull(activity);
        InterstitialAdManager.getInstance().showInterstitial(activity, new WhatsAppStatusOpenListener(activity));
    }
}
