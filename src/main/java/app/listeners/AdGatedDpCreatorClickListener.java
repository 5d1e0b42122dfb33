/*
 * Click handler that asks the shared InterstitialAdManager instance to show an interstitial on
 * Saver_MainActivity, handing it a DpScrollGateCallback bound to the same activity.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

/**
 * AdGatedDpCreatorClickListener.java — Button in Saver_MainActivity that shows an interstitial before continuing.
 */
public final class AdGatedDpCreatorClickListener implements View.OnClickListener {


    public final Saver_MainActivity activity;

    public AdGatedDpCreatorClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InterstitialAdManager instance = InterstitialAdManager.getInstance();
        // A fresh callback is built on every click, so no callback object is reused between ad
        // requests.
        DpScrollGateCallback callback = new DpScrollGateCallback(activity);
        instance.showInterstitial(activity, callback);
    }
}
