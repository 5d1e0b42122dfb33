/*
 * Ad-finished callback that starts Saver_DpDownloaderActivity from the Saver_MainActivity it holds
 * when onFinished runs.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;
import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

public final class MainDpGateCallback implements InterstitialAdManager.AdFinishedListener {
        public final Saver_MainActivity activity;

        public MainDpGateCallback(Saver_MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFinished() {
            activity.startActivity(new Intent(activity, Saver_DpDownloaderActivity.class));
        }
}
