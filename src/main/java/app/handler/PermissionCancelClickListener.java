package app.handler;

import android.content.DialogInterface;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class PermissionCancelClickListener implements DialogInterface.OnClickListener {
    public final c.i.b.a.b permissionRequest;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        c.i.b.a.b request = this.permissionRequest;
        int i = Saver_ActivityDpImageShow.DEFAULT_INT;
        request.a.a();
        dialog.cancel();
    }

    public PermissionCancelClickListener(c.i.b.a.b request) {
        this.permissionRequest = request;
    }

}
