/*
 * Dialog button handler that always dismisses the dialog and then finishes the loading activity,
 * whichever button was pressed, without first checking isFinishing.
 */
package app.handler;

import android.content.DialogInterface;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;

public final class LoadingDialogClickListener implements DialogInterface.OnClickListener {
    public final Saver_ActivityDpLoading activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
    }

    public LoadingDialogClickListener(Saver_ActivityDpLoading activity) {
        this.activity = activity;
    }

}
