/*
 * Runs when the interstitial ad manager reports that its ad has finished, and opens the direct
 * chat activity. The second main activity is not finished, so back returns to it.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_DirectChatActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class OpenDirectChatCallback implements InterstitialAdManager.AdFinishedListener {
    public final Saver_SecondMainActivity activity;

    @Override
    public void onFinished() {
        this.activity.startActivity(new Intent(this.activity, Saver_DirectChatActivity.class));
    }

    public OpenDirectChatCallback(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

}
