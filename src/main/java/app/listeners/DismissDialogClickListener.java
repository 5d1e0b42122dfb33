/*
 * Click handler that closes the dialog it was built with, if that dialog exists and is currently
 * showing.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int flag = Saver_DpDownloaderActivity.defaultFlag;
        // The null and isShowing checks make repeated taps or a missing dialog harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
