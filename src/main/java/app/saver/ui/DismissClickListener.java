/*
 * A shared, stateless dialog button handler that only closes the dialog; the single INSTANCE
 * serves every caller.
 */
package app.saver.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
