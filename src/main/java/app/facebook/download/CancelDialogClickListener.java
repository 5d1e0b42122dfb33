/*
 * Dialog button handler that cancels the dialog it belongs to; it holds no state, so the single
 * INSTANCE can serve every dialog.
 */
package app.facebook.download;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    public CancelDialogClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
