/*
 * Dialog button handler that asks the permission library to request the denied permissions again
 * and then cancels the dialog.
 */
package app.handler;

import android.content.DialogInterface;

import com.github.florent37.runtimepermission.PermissionResult;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class PermissionCancelClickListener implements DialogInterface.OnClickListener {
    public final PermissionResult permissionRequest;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultInt = Saver_ActivityDpImageShow.DEFAULT_INT;
        // The held PermissionResult comes from the denied callback, so askAgain repeats that same
        // request.
        permissionRequest.askAgain();
        dialog.cancel();
    }

    public PermissionCancelClickListener(PermissionResult request) {
        this.permissionRequest = request;
    }

}
