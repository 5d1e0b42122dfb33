/*
 * Denied-permission callback that shows a confirmation dialog. Its positive button re-asks the
 * same request through PermissionCancelClickListener, and its negative button uses the shared
 * CancelDialogClickListener.
 */
package app.handler;

import android.app.AlertDialog;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class PermissionRationaleListener implements com.github.florent37.runtimepermission.callbacks.DeniedCallback {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onDenied(com.github.florent37.runtimepermission.PermissionResult request) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.strConfirmPermisson))
                .setPositiveButton(activity.getString(R.string.strOK), new PermissionCancelClickListener(request));
        // show() comes last in the chain, so the dialog appears only after both buttons are set.
        builder.setNegativeButton(activity.getString(R.string.strCancel), CancelDialogClickListener.instance).show();
    }

    public PermissionRationaleListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
