/*
 * Starts Saver_ActivityLoginAuth for a result with request code 100, so the stories activity can
 * match the returning login result by that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_InstaStoriesActivity;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

/**
 * Opens the login screen.
 */
public final class InstaLoginAuthListener implements View.OnClickListener {
    public final Saver_InstaStoriesActivity activity;

    public InstaLoginAuthListener(Saver_InstaStoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, Saver_ActivityLoginAuth.class), 100);
    }
}
