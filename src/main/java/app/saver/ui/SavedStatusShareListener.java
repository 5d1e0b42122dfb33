/*
 * Shares a saved status file through the system chooser. On a tap, the row's adapter position
 * picks the entry from the static statuses list, and the MIME type derived from its path is stored
 * on the adapter. A SEND intent then carries a FileProvider content URI for the file plus a
 * promotional text. A missing file produces a toast, and exceptions while building or starting the
 * intent are printed and dropped.
 */
package app.saver.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.meldelio.postdownloader.saver_model.StatusModel;

import java.io.File;
import java.util.Objects;

/**
 * Bound to one SavedMediaAdapter holder and resolves its entry at click time.
 */
public final class SavedStatusShareListener implements android.view.View.OnClickListener {

    public final SavedMediaAdapter.SavedViewHolder holder;

    public SavedStatusShareListener(SavedMediaAdapter.SavedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(holder);
        // Like the other saved-list listeners, this returns quietly on an empty list or a detached
        // holder.
        if (!(SavedMediaAdapter.statuses.size() == 0 || holder.getAdapterPosition() < 0)) {
            StatusModel statusModel = SavedMediaAdapter.statuses.get(holder.getAdapterPosition());
            SavedMediaAdapter adapter = holder.adapter;
            String full_path = statusModel.getFull_path();
            // The MIME type is written to the adapter and read back just below as mimeType.
            adapter.mimeType = SavedMediaAdapter.getMimeType(full_path);

            String mimeType = adapter.mimeType;
            String filePath = statusModel.getFull_path();
            // A null path skips sharing silently, without the toast that a missing file gets.
            if (filePath != null) {
                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // If mimeType is null, setType leaves the intent without a type.
                        intent.setType(mimeType);
                        // The authority is the package name plus ".provider", which must match a
                        // FileProvider declared for the app; a file outside its configured paths
                        // raises IllegalArgumentException, which lands in the catch below.
                        Uri uriForFile = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName()+".provider", file);
                        intent.putExtra("android.intent.extra.TEXT","Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id="+adapter.context.getPackageName());
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                    } else {
                        Toast.makeText(adapter.context, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        }
    }
}
