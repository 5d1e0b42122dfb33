/*
 * Asks the user to confirm deleting the creation at position in the adapter's list. Yes hands the
 * adapter and position to DeletePhotoDialogListener, and No only closes the dialog through
 * DismissDialogListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final Saver_MyCreationActivity.CreationAdapter owner;
    public final int position;

    public DeleteConfirmListener(Saver_MyCreationActivity.CreationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setMessage(R.string.collage_lib_delete_message);
        builder.setPositiveButton(R.string.yes, new DeletePhotoDialogListener(owner, position));
        builder.setNegativeButton(R.string.no, DismissDialogListener.INSTANCE);
        // Without a cancel option the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        // Skips showing the dialog while the activity is finishing, so no window is attached to an
        // activity that is going away.
        if (!owner.activity.isFinishing()) {
            builder.show();
        }
    }
}
