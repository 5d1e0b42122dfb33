package app.saver.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.brinonex.AppSettings;

import java.io.File;

/**
 * Dialog button handler that deletes one saved file and drops its row from the shared list kept in
 * SavedMediaAdapter.statuses.
 */
public final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final SavedMediaAdapter adapter;
    public final String path;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(this.path);
        // If the file is already gone, nothing happens: the row stays and no toast is shown.
        if (file.exists()) {
            Context context;
            String message;
            if (file.delete()) {
                // The position was captured when the listener was built, so it must still match
                // this row's index in statuses.
                SavedMediaAdapter.statuses.remove(this.position);
                this.adapter.notifyItemRemoved(this.position);
                // Rows after the removed one shift down by one, so their bound positions are
                // refreshed too.
                this.adapter.notifyItemRangeChanged(this.position, SavedMediaAdapter.statuses.size());
                // The status grid shows a save button again for a status whose copy is gone.
                AppSettings.refreshNeeded = true;
                context = this.adapter.context;
                message = "Delete Success";
            } else {
                context = this.adapter.context;
                message = "Delete Failed";
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public DeleteFileClickListener(SavedMediaAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }
}
