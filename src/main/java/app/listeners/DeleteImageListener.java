/*
 * Asks for confirmation before deleting the item shown in Saver_ActivityWPImageViewed. Yes hands
 * the activity to DeleteFileDialogListener, and No only dismisses through the shared
 * DeleteImageCancelListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public final class DeleteImageListener implements View.OnClickListener {
    public final Saver_ActivityWPImageViewed activity;

    public DeleteImageListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure want to delete ?");
        builder.setPositiveButton(R.string.yes,
                new DeleteFileDialogListener(activity));
        builder.setNegativeButton("No", DeleteImageCancelListener.instance);
        // Not cancelable, so Back or an outside tap cannot close it without an answer.
        builder.setCancelable(false);
        builder.show();
    }
}
