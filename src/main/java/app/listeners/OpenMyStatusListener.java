/*
 * Same as OpenMyStatusFromMainListener but bound to Saver_SecondMainActivity: onFinished starts
 * Saver_MyStatusActivity with a plain intent and leaves the calling activity open.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class OpenMyStatusListener  implements InterstitialAdManager.AdFinishedListener {

    public final Saver_SecondMainActivity activity;

    public OpenMyStatusListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() { this.activity.startActivity(new Intent(this.activity, Saver_MyStatusActivity.class)); }
}
