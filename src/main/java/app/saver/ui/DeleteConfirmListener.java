/*
 * Runs when deletion is confirmed. It shows a snackbar, deletes the file at the row's path if it
 * exists, asks the media scanner to rescan that path, then removes the row from the adapter's list
 * and redraws.
 */
package app.saver.ui;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.meldelio.postdownloader.R;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final InstaMediaAdapter adapter;
    public final int position;
    public final View view;

    public DeleteConfirmListener(InstaMediaAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A path containing ".mp4" anywhere gets the video message and any other path gets the
        // photo message.
        Snackbar.make(this.view,
                this.adapter.listItems.get(this.position).contains(".mp4") ? this.adapter.context.getString(R.string.video_delete)
                : this.adapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
        File file = new File(this.adapter.listItems.get(this.position));
        if (file.exists()) {
            file.delete();
            String path = String.valueOf(file);
            // Rescanning the now-missing path lets the media store update its entry; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(this.adapter.context, new String[]{path}, null, NoOpScanListener.INSTANCE);
        }
        // The row is removed even when no file existed, so it disappears either way; position is
        // the index captured when the row was bound.
        this.adapter.listItems.remove(this.position);
        // Rebinding every row gives the remaining rows' listeners their new indices.
        this.adapter.notifyDataSetChanged();
        Snackbar.make(this.view, file.getPath().contains(".mp4") ? this.adapter.context.getString(R.string.video_delete)
                : this.adapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }
}
