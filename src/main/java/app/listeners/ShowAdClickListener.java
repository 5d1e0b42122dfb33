/*
 * Click handler that asks the singleton ad manager to show an interstitial for the second main
 * activity, with a new SecondMainAdCallback on the same activity as its callback.
 */
package app.listeners;

import android.view.View;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

import java.util.Objects;

public final class ShowAdClickListener implements View.OnClickListener {
    public final Saver_SecondMainActivity activity;

    public ShowAdClickListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        InterstitialAdManager.getInstance().showInterstitial(activity, new SecondMainAdCallback(activity));
    }
}
