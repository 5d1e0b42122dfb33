/*
 * Opens the system folder picker aimed at a hidden statuses folder so the user can grant access to
 * it. It picks one of two relative paths depending on which directory exists on external storage,
 * then builds an initial URI from it. Finally it starts the picker from the owning fragment with
 * request code 1011.
 */
package app.facebook.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;

import java.io.File;

public final class OpenFolderPickerClickListener implements View.OnClickListener {
    public final StatusImagesFragment owner;

    public final void onClick(View v) {
        Intent intent;
        StatusImagesFragment fragment = this.owner;
        StorageManager storageManager = (StorageManager) fragment.requireActivity().getSystemService("storage");
        File statusesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // The relative paths are already percent-encoded, with %2F for each slash, as document IDs
        // inside a URI need.
        String initialUri = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        if (!statusesDir.isDirectory()) {
            initialUri = "WhatsApp%2FMedia%2F.Statuses";
        }
        // From Android 10 on, the volume's own picker intent supplies a root URI. Swapping /root/
        // for /document/ and appending %3A plus the path turns it into a document URI on that
        // volume. On older versions only the bare relative path is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            initialUri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/") + "%3A" + initialUri;
        } else {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        }
        intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialUri));
        // These flags ask for read and write access that covers child documents and can be kept as
        // a persistable grant.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, 1011, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OpenFolderPickerClickListener(StatusImagesFragment owner) {
        this.owner = owner;
    }
}
