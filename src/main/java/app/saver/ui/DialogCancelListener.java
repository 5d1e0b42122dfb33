/*
 * Stateless dialog button handler used as the negative choice of a delete prompt; one shared
 * instance serves all dialogs.
 */
package app.saver.ui;

import android.content.DialogInterface;

/**
 * Dismisses the delete-confirmation dialog without deleting.
 */
public final class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Holds no state, so a single static instance is reused.
     */
    public static final DialogCancelListener instance = new DialogCancelListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
