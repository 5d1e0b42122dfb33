/*
 * Click handler that asks the update manager held in the activity's field to finish installing the
 * downloaded update.
 */
package app.listeners;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * Click handler that completes the downloaded update through the activity's update manager.
 */
public final class CompleteUpdateClickListener implements View.OnClickListener {
    public final Saver_SecondMainActivity activity;

    public CompleteUpdateClickListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager updateManager = this.activity.appUpdateManager;
        // The manager field may still be null when the click arrives; in that case the click does
        // nothing and no error is raised.
        if (updateManager != null) {
            updateManager.completeUpdate();
        }
    }
}
