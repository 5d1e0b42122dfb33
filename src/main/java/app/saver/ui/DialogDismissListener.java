/*
 * Stateless dialog button handler that closes whichever dialog invoked it; one shared instance is
 * reused.
 */
package app.saver.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog it is attached to.
 */
public final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
