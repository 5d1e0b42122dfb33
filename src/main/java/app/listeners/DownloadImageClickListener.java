/*
 * Click handler that downloads the preview activity's file URL into the
 * Download/VideoPostDownloader/Insta folder of external storage, named by AppSettings.fileName. It
 * shows a progress dialog and stores it on the activity so ImageDownloadProgressListener can write
 * percentages into it. Start, pause, progress and completion listeners are wired before the
 * request starts.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.brinonex.AppSettings;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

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
        // A new dialog replaces any earlier one in the activity field; setCancelable(false) means
        // the back key does not close it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Downloading...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(url, destinationPath, fileName);
        DownloadRequest download = downloadRequest.build();
        // The callbacks must be attached before start begins the request, or early events are missed.
        download.setOnStartOrResumeListener(ImagePreviewEmptyCallback.INSTANCE);
        download.setOnPauseListener(ImagePreviewPauseListener.INSTANCE);
        download.setOnProgressListener(new ImageDownloadProgressListener(activity));
        // The completion listener receives the activity, the same object that owns the progress
        // dialog.
        download.start(new ImagePreviewDownloadListener(activity));
    }
}
