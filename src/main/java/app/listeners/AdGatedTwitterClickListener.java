/*
 * Click handler that asks the singleton InterstitialAdManager to show an interstitial, with a new
 * OpenTwitterCallback on the same main activity as its callback.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

import java.util.Objects;

public final class AdGatedTwitterClickListener implements View.OnClickListener {
    public final Saver_MainActivity activity;

    public AdGatedTwitterClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null activity fails fast here, before the ad manager is reached.
        Objects.requireNonNull(activity);
        InterstitialAdManager.getInstance().showInterstitial(activity, new OpenTwitterCallback(activity));
    }
}
