/*
 * Follow-up action for the interstitial gate on Saver_SecondMainActivity. SecondMainGateListener
 * passes it to showInterstitial, and its onFinished starts Saver_DpDownloaderActivity from the
 * activity it holds.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class DpDownloaderGateCallback implements InterstitialAdManager.AdFinishedListener {
        public final Saver_SecondMainActivity activity;

        public DpDownloaderGateCallback(Saver_SecondMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFinished() {
            activity.startActivity(new Intent(activity, Saver_DpDownloaderActivity.class));
        }
}
