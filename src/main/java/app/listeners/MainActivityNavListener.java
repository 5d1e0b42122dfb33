/*
 * Runs when the interstitial ad manager reports that its ad has finished. It then opens the second
 * main activity.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class MainActivityNavListener implements InterstitialAdManager.AdFinishedListener {
    public final Saver_MainActivity activity;

    @Override
    public void onFinished() {
        this.activity.startActivity(new Intent(this.activity, Saver_SecondMainActivity.class));
        // Finishing the main activity takes it off the back stack, so back from the second
        // activity does not return here.
        this.activity.finish();
    }

    public MainActivityNavListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

}
