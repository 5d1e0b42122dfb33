/*
 * On a click, asks the shared InterstitialAdManager to show an interstitial over
 * Saver_MainActivity, passing a TagHomeOpenListener built on the same activity as the follow-up
 * action.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

public final class AdGatedTagHomeClickListener implements View.OnClickListener {
    public final Saver_MainActivity activity;

    public AdGatedTagHomeClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InterstitialAdManager.getInstance()
                .showInterstitial(activity, new TagHomeOpenListener(activity));
    }
}
