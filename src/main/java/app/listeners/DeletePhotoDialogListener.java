/*
 * Handles the confirm button of a delete dialog for one entry of the creations list. It deletes
 * the file at the adapter's path for the stored position, has the media scanner rescan that path,
 * and sets AppSettings.filesChanged. It then removes the entry from the adapter and shows the
 * activity's empty view once the list is empty. It finishes with a short snackbar.
 */
package app.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import app.brinonex.AppSettings;

import com.google.android.material.snackbar.Snackbar;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;

import java.io.File;

public final class DeletePhotoDialogListener implements DialogInterface.OnClickListener {
    public final Saver_MyCreationActivity.CreationAdapter adapter;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // position must still be a valid index into paths when the button is clicked; otherwise
        // get throws IndexOutOfBoundsException.
        File file = new File(this.adapter.paths.get(this.position));
        if (file.exists()) {
            file.delete();
            String path = String.valueOf(file);
            // The rescan lets the media store catch up with the removed file.
            MediaScannerConnection.scanFile(this.adapter.context, new String[]{path}, null, MediaScanListener.instance);
            AppSettings.filesChanged = true;
        }

        // The entry is removed even when the file was already missing on disk.
        this.adapter.paths.remove(this.position);
        this.adapter.notifyDataSetChanged();
        if (this.adapter.paths.size() == 0) {
            this.adapter.activity.emptyView.setVisibility(View.VISIBLE);
        }

        Snackbar sb = Snackbar.make(this.adapter.activity.findViewById(android.R.id.content), this.adapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT);
        sb.show();
    }

    public DeletePhotoDialogListener(Saver_MyCreationActivity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
