/*
 * Dismisses the held dialog on click, doing nothing when the dialog is null or already hidden, so
 * a second click has no effect.
 */
package app.twitter.saver;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener to close/dismiss dialogs
 */
public final class DialogCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
