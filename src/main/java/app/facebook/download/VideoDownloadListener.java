/*
 * Download button in a video dialog. It joins downloadDirPath and fileName, asks the fragment to
 * download url as "Video" unless that file already exists, and then dismisses the dialog either
 * way.
 */
package app.facebook.download;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.brinonex.AppSettings;
import java.io.File;

public final class VideoDownloadListener implements View.OnClickListener {
    public final String fileName;
    public final FbVideoFragment fragment;
    public final String url;
    public final Dialog dialog;

    public VideoDownloadListener(FbVideoFragment fragment, String fileName, String url, Dialog dialog) {
        this.fragment = fragment;
        this.fileName = fileName;
        this.url = url;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        FbVideoFragment fragment = this.fragment;
        String fileName = this.fileName;
        String url = this.url;
        Dialog dialog = this.dialog;
        StringBuilder stringBuilder = new StringBuilder();
        // The two parts are joined with no separator, so downloadDirPath needs a trailing slash:
        // "/sdcard/Fb/" plus "clip.mp4" gives "/sdcard/Fb/clip.mp4".
        stringBuilder.append(fragment.downloadDirPath);
        stringBuilder.append(fileName);
        if (new File(stringBuilder.toString()).exists()) {
            // This class sets the shared alreadyNotified flag but never clears it, so repeated
            // clicks on existing files toast only the first time.
            if (!AppSettings.alreadyNotified) {
                AppSettings.alreadyNotified = true;
                Toast.makeText(fragment.context, "Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.downloadFile(url, fileName, "Video");
        }
        dialog.dismiss();
    }
}
