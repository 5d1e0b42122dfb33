/*
 * Click listener that asks for confirmation before deleting the share screen's file. Yes hands off
 * to DeleteConfirmListener, and No uses the shared CancelDialogListener.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpShareActivity;

public final class DeleteClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        // The builder is stored on the activity and replaced on each click. Because the dialog is
        // cancelable, the back key dismisses it without deleting.
        activity.dialogBuilder = new AlertDialog.Builder(activity);
        activity.dialogBuilder.setMessage("Are you sure want to delete ?");
        activity.dialogBuilder.setCancelable(true);
        activity.dialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener(activity));
        activity.dialogBuilder.setNegativeButton("No", CancelDialogListener.instance);
        AlertDialog dialog = activity.dialogBuilder.create();
        dialog.show();
    }

    public final Saver_DpShareActivity activity;

    public DeleteClickListener(Saver_DpShareActivity activity) {
        this.activity = activity;
    }
}
