/*
 * Back-key handler for a FbVideoFragment dialog. A back press dismisses the dialog when it is
 * showing and resets noInternetShown, unless the activity is finishing.
 */
package app.facebook.download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyDismissListener implements DialogInterface.OnKeyListener {
    public final FbVideoFragment fragment;
    public final Dialog dialog;

    public DialogKeyDismissListener(FbVideoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        FbVideoFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        boolean handled = false;
        // Back is always consumed and returns true even if the dismissal throws; any other key
        // returns false, so the dialog handles it normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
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
