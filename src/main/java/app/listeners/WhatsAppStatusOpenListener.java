/*
 * Starts Saver_WhatsAppStatusActivity from the main activity once the interstitial manager reports
 * that its ad flow has finished.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_activity.Saver_WhatsAppStatusActivity;

/**
 * Opens the WhatsApp status screen once the interstitial is done.
 */
public final class WhatsAppStatusOpenListener implements InterstitialAdManager.AdFinishedListener {
    public final Saver_MainActivity activity;

    public WhatsAppStatusOpenListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        Intent intent = new Intent(activity, Saver_WhatsAppStatusActivity.class);
        // If an instance of that activity already exists in the task, this flag brings it to the
        // front instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
