/*
 * Handles a click on one tag row by asking the shared ad manager to show an interstitial, handing
 * it a TagItemClickListener for the same activity and position to run once the manager reports the
 * ad finished.
 */
package app.hashtag.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_hastag.Saver_HashTagActivity;

import app.ads.InterstitialAdManager;

public final class TagClickListener implements View.OnClickListener {

    public final Saver_HashTagActivity activity;
    public final int position;

    // Constructor to initialize both fields
    public TagClickListener(Saver_HashTagActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InterstitialAdManager.getInstance()
                .showInterstitial(activity, new TagItemClickListener(activity, position));
    }
}
