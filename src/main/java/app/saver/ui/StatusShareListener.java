/*
 * Shares a status through the system chooser with a FileProvider URI and a promotional text. The
 * row's adapter position selects the entry from the static statuses list, and the MIME type comes
 * from the path's extension. Above API level 29 the path is a content URI, so the status is shared
 * from its copy in the fixed Download subfolder, which is first created there if missing. On older
 * levels the original file is shared in place when it exists, and a toast appears when it does
 * not. Exceptions in the newer branches are printed and dropped.
 */
package app.saver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.meldelio.postdownloader.saver_model.StatusModel;

import java.io.File;
import java.util.Objects;

public final class StatusShareListener implements android.view.View.OnClickListener {

    public final WhatsAppPicturesAdapter.PictureViewHolder holder;

    public StatusShareListener(WhatsAppPicturesAdapter.PictureViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Uri uriForFile;
        Intent intent;
        // A detached holder reports -1 and the tap does nothing. Unlike the saved-list listeners,
        // there is no empty-list check.
        if (holder.getAdapterPosition() >= 0) {
            StatusModel statusModel = WhatsAppPicturesAdapter.statuses.get(holder.getAdapterPosition());
            String extension = MimeTypeMap.getFileExtensionFromUrl(statusModel.getFull_path());
            // When no MIME type matches the extension, mimeType is null and the intent below is
            // sent without a type.
            String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
            WhatsAppPicturesAdapter adapter = holder.adapter;
            String full_path = statusModel.getFull_path();
            Objects.requireNonNull(adapter);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt > 29) {
                // The file name is the last "%"-separated part of the content URI
                String[] split = full_path.split("%");
                // For example, a path ending in "Statuses%2Fabc.jpg" splits into "Statuses" and
                // "2Fabc.jpg", so the lookup below looks for a copy named exactly "2Fabc.jpg". A
                // path with no "%" yields the whole string.
                String fileName = split[split.length - 1];
                if (new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/"+fileName).exists()) {
                    try {
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType(mimeType);
                        File file = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/"+fileName);
                        uriForFile = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName()+".provider", file);
                        intent.putExtra("android.intent.extra.TEXT","Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id="+adapter.context.getPackageName());
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                } else {
                    DocumentFile documentFile = DocumentFile.fromSingleUri(adapter.context, Uri.parse(full_path));
                    // The copy is made before the intent is built, and the share that follows
                    // points at the copy's target path rather than at the content URI.
                    adapter.copyUriToDownloads(adapter.context,documentFile.getUri().toString());

                    try {
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType(mimeType);
                        File file = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/"+fileName);
                        uriForFile = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName()+".provider", file);
                        intent.putExtra("android.intent.extra.TEXT","Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id="+adapter.context.getPackageName());
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            } else if (new File(full_path).exists()) {
                intent = new Intent("android.intent.action.SEND");
                intent.setType(mimeType);
                File file = new File(full_path);
                // This branch has no try, so an exception from FileProvider or startActivity
                // propagates out of onClick.
                uriForFile = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName()+".provider", file);
                intent.putExtra("android.intent.extra.TEXT","Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id="+adapter.context.getPackageName());
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                // Only the older-level branch reports a missing source; the newer branch copies
                // instead.
                Toast.makeText(adapter.context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
