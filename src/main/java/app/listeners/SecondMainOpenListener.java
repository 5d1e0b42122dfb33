/*
 * On a click, routes Saver_SecondMainActivity through the shared interstitial manager with a
 * SecondMainToMainCallback, whose onFinished then starts Saver_MainActivity.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class SecondMainOpenListener implements View.OnClickListener {
    public final Saver_SecondMainActivity activity;

    public SecondMainOpenListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InterstitialAdManager.getInstance()
                .showInterstitial(activity, new SecondMainToMainCallback(activity));
    }
}
