/*
 * Saves a status into a fixed folder under the shared Download directory when its save button is
 * tapped. The entry comes from the static statuses list at the position captured when the listener
 * was built. A file already present there under the same name stops the save with a toast. Above
 * API level 29 the path is treated as a content URI and copied through the adapter's
 * copyUriToDownloads; otherwise copyRecursive copies it from the file path.
 */
package app.saver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.meldelio.postdownloader.saver_model.StatusModel;

import java.io.File;
import java.util.Objects;

public final class StatusSaveListener implements View.OnClickListener {

    public final WhatsAppPicturesAdapter adapter;
    public final int position;
    public final WhatsAppPicturesAdapter.PictureViewHolder holder;

    public StatusSaveListener(WhatsAppPicturesAdapter adapter, int position, WhatsAppPicturesAdapter.PictureViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(adapter);
        // The position is fixed at bind time, so it must still index the same entry of the static
        // list when the click arrives.
        StatusModel statusModel = WhatsAppPicturesAdapter.statuses.get(position);
        File file = new File(statusModel.getFull_path());

        // Only the name is compared. For example, a status at .../abc.jpg counts as saved if the
        // target folder already holds abc.jpg, whatever that file contains.
        if (new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/" + file.getName()).exists()) {
            Toast.makeText(adapter.context, "Exist", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT > 29) {
            // On this branch the button is hidden and the success toast is shown ahead of the copy
            // call.
            holder.downloadBtn.setVisibility(View.GONE);
            Toast.makeText(adapter.context, "Status saved", Toast.LENGTH_SHORT).show();

            DocumentFile documentFile = DocumentFile.fromSingleUri(adapter.context,Uri.parse(statusModel.getFull_path()));
            adapter.copyUriToDownloads(adapter.context,documentFile.getUri().toString());
            // A scan-file broadcast for the target path lets the media index pick up the new file.
            adapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/" + file.getName()))));
            return;
        }
        // The holder is passed to copyRecursive. Unlike the branch above, this one neither hides
        // the button nor sends a scan broadcast here.
        adapter.copyRecursive(statusModel.getFull_path(),"/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/", holder);
        Toast.makeText(adapter.context, "Status saved", Toast.LENGTH_SHORT).show();
    }
}
