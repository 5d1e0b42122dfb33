/*
 * Ad-finished callback that SecondMainOpenListener hands to showInterstitial; its onFinished
 * starts Saver_MainActivity from the Saver_SecondMainActivity it holds.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class SecondMainToMainCallback implements InterstitialAdManager.AdFinishedListener {
        public final Saver_SecondMainActivity activity;

        public SecondMainToMainCallback(Saver_SecondMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFinished() {
            activity.startActivity(new Intent(activity, Saver_MainActivity.class));
        }
}
