/*
 * Dialog button listener that only dismisses the dialog. It holds no state, so the single INSTANCE
 * can serve any dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The adapter's selected position is read but not used.
        int selectedPosition = Saver_MyCreationActivity.CreationAdapter.selectedPosition;
        dialogInterface.dismiss();
    }

}
