/*
 * A single stateless button handler that only dismisses its dialog; DeleteImageListener uses the
 * shared instance for its No button.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DeleteImageCancelListener implements DialogInterface.OnClickListener {
    public static final DeleteImageCancelListener instance = new DeleteImageCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
