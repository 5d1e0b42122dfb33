/*
 * Sends a view click to the stories activity's onBackPressed, so a back button in the layout acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_InstaStoriesActivity;

/**
 * Back button click handler.
 */
public final class BackButtonClickListener implements View.OnClickListener {
    public final Saver_InstaStoriesActivity activity;

    public BackButtonClickListener(Saver_InstaStoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
