/*
 * On InterstitialAdManager's onFinished, moves from Saver_MainActivity to
 * Saver_SecondMainActivity.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * OpenSecondMainListener.java — Opens Saver_SecondMainActivity from Saver_MainActivity
 *                               after the ad and finishes Saver_MainActivity.
 */
public final class OpenSecondMainListener implements InterstitialAdManager.AdFinishedListener {

    public final Saver_MainActivity activity;

    public OpenSecondMainListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        activity.startActivity(new Intent(activity, Saver_SecondMainActivity.class));
        // Called after startActivity so the main activity leaves the back stack, and pressing back
        // in the second screen does not return to it.
        activity.finish();
    }
}
