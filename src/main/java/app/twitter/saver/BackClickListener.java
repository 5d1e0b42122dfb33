/*
 * Forwards a click to the Twitter activity's onBackPressed, so the button acts exactly like the
 * system back key for that activity.
 */
package app.twitter.saver;

import android.view.View;

import com.meldelio.postdownloader.saver_twitter.saver_activity.Saver_TwitterActivity;

/**
 * Click listener for back button
 */
public final class BackClickListener implements View.OnClickListener {

    public final Saver_TwitterActivity activity;

    public BackClickListener(Saver_TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
