/*
 * Download button of a video choice dialog: it downloads the URL under the given file name unless
 * a file of that name already exists in the fragment's download folder, and closes the dialog in
 * either case.
 */
package app.facebook.download;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.brinonex.AppSettings;

import java.io.File;

public final class DownloadVideoListener implements View.OnClickListener {
  public DownloadVideoListener(FbVideoFragment fragment, String fileName, String url, Dialog dialog) {
    this.fragment = fragment;
    this.fileName = fileName;
    this.url = url;
    this.dialog = dialog;
  }

  @Override
    public final void onClick(View v) {
      FbVideoFragment fragment = this.fragment;
      String fileName = this.fileName;
      String url = this.url;
      Dialog downloadDialog = dialog;
      // The path is plain concatenation, so downloadDirPath must end with a separator; e.g.
      // "/x/dir/" + "a.mp4" checks /x/dir/a.mp4.
      if (!new File(fragment.downloadDirPath + fileName).exists()) {
        fragment.downloadFile(url, fileName, "Video");
      } else if (!AppSettings.alreadyNotified) {
        AppSettings.alreadyNotified = true;
        Toast.makeText(fragment.context, "Already Downloaded", Toast.LENGTH_SHORT).show();
      }
      downloadDialog.dismiss();
    }

  public final FbVideoFragment fragment;
  public final String fileName;
  public final String url;
  public final Dialog dialog;
}
