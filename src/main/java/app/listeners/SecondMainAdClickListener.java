/*
 * Shows an interstitial on the second main screen through the shared InterstitialAdManager. It
 * hands over a HashTagGateCallback for the activity, so the hashtag step runs after the ad flow.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * Shows an interstitial before continuing to the hashtag screen.
 */
public final class SecondMainAdClickListener implements View.OnClickListener {

    public final Saver_SecondMainActivity activity;

    public SecondMainAdClickListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InterstitialAdManager.getInstance().showInterstitial(activity, new HashTagGateCallback(activity));
    }
}
