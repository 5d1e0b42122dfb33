/*
 * Bridges the interstitial ad's finish event to navigation, with the held second-main screen
 * serving as both the Intent's context and the caller of startActivity.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * Opens the my-creation screen once the ad finishes.
 */
public final class SecondMainAdCallback implements InterstitialAdManager.AdFinishedListener {

    public final Saver_SecondMainActivity activity;

    public SecondMainAdCallback(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The creation screen is pushed on top, and the held activity is not finished here.
     */
    @Override
    public final void onFinished() { this.activity.startActivity(new Intent(this.activity, Saver_MyCreationActivity.class)); }
}
