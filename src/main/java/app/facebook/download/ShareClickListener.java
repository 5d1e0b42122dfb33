/*
 * Share button handler for the last downloaded file. If lastFilePath names an existing file, it
 * opens a share chooser with a FileProvider content URI and a MIME type from
 * AppSettings.getMimeType. If the path is set but the file is gone, it toasts "Data Deleted."; an
 * empty path does nothing.
 */
package app.facebook.download;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.brinonex.AppSettings;
import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final InstaDownloadFragment fragment;

    public ShareClickListener(InstaDownloadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        InstaDownloadFragment fragment = this.fragment;
        try {
            if (!fragment.lastFilePath.equals("") && new File(fragment.lastFilePath).exists()) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(AppSettings.getMimeType(fragment.lastFilePath));
                File file = new File(fragment.lastFilePath);
                // getUriForFile needs a FileProvider registered under the package name plus
                // ".provider"; without one it throws, and the catch prints the error.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(fragment.context, fragment.context.getPackageName() + ".provider", file));
                fragment.startActivity(Intent.createChooser(intent, "Share via"));
            } else if (!fragment.lastFilePath.equals("")) {
                Toast.makeText(fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
