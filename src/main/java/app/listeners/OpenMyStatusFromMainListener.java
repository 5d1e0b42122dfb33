/*
 * When InterstitialAdManager calls onFinished, starts Saver_MyStatusActivity from
 * Saver_MainActivity with a plain intent and no flags, leaving the main activity beneath it.
 * OpenMyStatusListener does the same from Saver_SecondMainActivity.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;

/**
 * OpenMyStatusFromMainListener.java — Opens Saver_MyStatusActivity from Saver_MainActivity.
 */
public final class OpenMyStatusFromMainListener implements InterstitialAdManager.AdFinishedListener {

    public final Saver_MainActivity activity;

    public OpenMyStatusFromMainListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() { this.activity.startActivity(new Intent(this.activity, Saver_MyStatusActivity.class)); }
}
