/*
 * Click handler that passes each tap to the shared InterstitialAdManager singleton, together with
 * the step to run next.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * Shows an interstitial ad, then continues with OpenDirectChatCallback.
 */
public final class AdGatedDirectChatClickListener implements View.OnClickListener {

    public final Saver_SecondMainActivity activity;

    public AdGatedDirectChatClickListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new OpenDirectChatCallback around the activity this listener holds and
        // gives it to showInterstitial.
        InterstitialAdManager.getInstance().showInterstitial(activity, new OpenDirectChatCallback(activity));
    }
}
