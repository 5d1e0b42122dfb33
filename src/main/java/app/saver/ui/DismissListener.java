/*
 * A shared, stateless handler for a dialog's No button that only dismisses the dialog, so one
 * instance serves every dialog.
 */
package app.saver.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
