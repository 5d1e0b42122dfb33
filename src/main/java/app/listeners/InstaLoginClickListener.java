/*
 * Handles the login control on the stories screen by checking the stored IsInstaLogin flag. When
 * the flag is false, the login screen is started for a result with request code 100. When it is
 * true, a yes/cancel dialog asks before anything changes. Its yes button runs
 * InstaLogoutDialogListener and its cancel button uses the shared CancelDialogListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.prefs.SessionPrefs;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_InstaStoriesActivity;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

/**
 * Opens the login screen, or asks to log out when already logged in.
 */
public final class InstaLoginClickListener implements View.OnClickListener {
    public final Saver_InstaStoriesActivity activity;

    public InstaLoginClickListener(Saver_InstaStoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A missing flag reads as false, so a user with no stored flag is sent to the login
        // screen.
        if (!SessionPrefs.getInstance(activity).prefs.getBoolean("IsInstaLogin", false)) {
            activity.startActivityForResult(new Intent(activity, Saver_ActivityLoginAuth.class), 100);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The logout listener gets the activity so it can reset that screen's views after
            // clearing the session.
            builder.setPositiveButton(activity.getResources().getString(R.string.yes), new InstaLogoutDialogListener(activity));
            builder.setNegativeButton(activity.getResources().getString(R.string.cancel), CancelDialogListener.cancelInstance);
            AlertDialog dialog = builder.create();
            dialog.setTitle(activity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            try {
                // Showing a dialog on a finishing activity can throw, so the show is skipped in
                // that state. Any other exception from show is printed instead of crashing the
                // click.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
