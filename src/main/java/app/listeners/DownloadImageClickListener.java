package app.listeners;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import c.f.n.a;
import c.f.n.d_2;

import app.AppSettings;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

/**
 * Starts downloading the previewed image into Download/VideoPostDownloader/Insta under the shared
 * file name setting.
 */
public final class DownloadImageClickListener implements View.OnClickListener {
    public final Saver_ActivityImagePreview activity;

    public DownloadImageClickListener(Saver_ActivityImagePreview activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String url = activity.filePath;
        String destinationPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Insta";
        String fileName = AppSettings.fileName;
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Downloading...");
        // The dialog cannot be cancelled, so it stays up until a download listener dismisses or
        // replaces it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        d_2 downloadRequest = new d_2(url, destinationPath, fileName);
        a download = new a(downloadRequest);
        // The callbacks must be attached before d starts the request, or early events are missed.
        download.m = ImagePreviewEmptyCallback.INSTANCE;
        download.n = ImagePreviewPauseListener.INSTANCE;
        download.k = new ImageDownloadProgressListener(activity);
        download.d(new ImagePreviewDownloadListener(activity));
    }
}
