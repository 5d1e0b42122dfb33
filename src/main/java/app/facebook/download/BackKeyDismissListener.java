/*
 * Back-key handler for a dialog owned by InstaDownloadFragment. A back press dismisses the given
 * dialog if it is still showing and clears the fragment's noInternetShown flag, unless the
 * activity is finishing.
 */
package app.facebook.download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final InstaDownloadFragment fragment;
    public final Dialog dialog;

    public BackKeyDismissListener(InstaDownloadFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Returns true for the back key even when the dismissal throws, so the dialog never runs its
     * own back handling; any other key returns false and passes through.
     */
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        InstaDownloadFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // requireActivity throws once the fragment is detached, and the catch absorbs
                // that.
                if (!fragment.requireActivity().isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    fragment.noInternetShown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;
        }
        return handled;
    }
}
