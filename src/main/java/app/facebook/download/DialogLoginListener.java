/*
 * Dialog button handler that dismisses the dialog, if the activity is alive and the dialog is
 * showing. It then opens Saver_ActivityLoginAuth with request code 100, so the fragment's
 * onActivityResult receives the login outcome.
 */
package app.facebook.download;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

public final class DialogLoginListener implements View.OnClickListener {
    public final InstaDownloadFragment fragment;
    public final Dialog dialog;

    public DialogLoginListener(InstaDownloadFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        InstaDownloadFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        if (!fragment.requireActivity().isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Only the dismissal is guarded, so the login screen is started even while the activity is
        // finishing.
        fragment.startActivityForResult(new Intent(fragment.context, Saver_ActivityLoginAuth.class), 100);
    }
}
