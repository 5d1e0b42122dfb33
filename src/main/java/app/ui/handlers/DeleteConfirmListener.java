/*
 * Dialog button listener that deletes the file at the activity's filePath, asks the media scanner
 * to rescan that path, reports the result in a toast and closes the activity.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpShareActivity;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        try {
            // When filePath is not an existing regular file, nothing is deleted or shown, but the
            // activity still finishes.
            if (new File(this.activity.filePath).isFile()) {
                boolean deleted = (new File(this.activity.filePath)).delete();
                // The scan broadcast goes out whether or not delete succeeded, so the media store
                // can catch up with the path's current state.
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.activity.filePath))));
                Toast.makeText(activity, deleted ? "Creation deleted." : activity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }

            activity.finish();
            dialog.cancel();
        } catch (Exception e) {
        }
    }

    public final Saver_DpShareActivity activity;

    public DeleteConfirmListener(Saver_DpShareActivity activity) {
        this.activity = activity;
    }
}
