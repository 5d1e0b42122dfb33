/*
 * Cancels the dialog whose button was clicked, which also fires that dialog's cancel listener;
 * being stateless, the one INSTANCE is shared across dialogs.
 */
package app.facebook.download;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    public CancelDialogListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
