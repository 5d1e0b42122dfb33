/*
 * Listener that starts Saver_TagHomeActivity from the main activity once the interstitial manager
 * reports that its ad flow has finished. It holds the activity so the start uses that context.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagHomeActivity;

/**
 * Opens the tag home screen once the interstitial is done.
 */
public final class TagHomeOpenListener implements InterstitialAdManager.AdFinishedListener {
    public final Saver_MainActivity activity;

    public TagHomeOpenListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        activity.startActivity(new Intent(activity, Saver_TagHomeActivity.class));
    }
}
