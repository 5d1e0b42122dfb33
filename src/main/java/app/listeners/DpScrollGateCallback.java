/*
 * Ad-finished callback that starts Saver_DpScrollableActivity from the Saver_MainActivity it holds
 * when onFinished runs. It uses an explicit intent that names the target class directly.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

public final class DpScrollGateCallback implements InterstitialAdManager.AdFinishedListener {
        public final Saver_MainActivity activity;

        public DpScrollGateCallback(Saver_MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFinished() {
            activity.startActivity(new Intent(activity, Saver_DpScrollableActivity.class));
        }
}
