/*
 * Dialog button handler that closes the dialog and finishes the held activity, whichever button
 * was pressed.
 */
package app.handler;

import android.content.DialogInterface;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dismiss is skipped once the activity is already finishing, but finish runs in both
        // cases.
        if (!activity.isFinishing()) {
            dialogInterface.dismiss();
        }
        activity.finish();
    }

    public ExitDialogClickListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
