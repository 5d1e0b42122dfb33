/*
 * Ad-finished callback that starts the activity imported from the saver_twitter package on top of
 * the main activity, with no extras or flags.
 */
package app.listeners;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_twitter.saver_activity.Saver_TwitterActivity;

import java.util.Objects;

public final class OpenTwitterCallback implements InterstitialAdManager.AdFinishedListener {
    public final Saver_MainActivity activity;

    public OpenTwitterCallback(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // A null activity throws here, before the intent is built.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, Saver_TwitterActivity.class));
    }
}
