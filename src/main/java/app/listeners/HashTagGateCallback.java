/*
 * Ad-finished callback that starts Saver_HashTagActivity from the Saver_SecondMainActivity it
 * holds when onFinished runs.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;
import com.meldelio.postdownloader.saver_hastag.Saver_HashTagActivity;

public final class HashTagGateCallback implements InterstitialAdManager.AdFinishedListener {
        public final Saver_SecondMainActivity activity;

        public HashTagGateCallback(Saver_SecondMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFinished() {
            activity.startActivity(new Intent(activity, Saver_HashTagActivity.class));
        }
}
