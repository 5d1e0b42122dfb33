package app.saver.ui;

import android.app.ProgressDialog;

/**
 * Turns byte progress into a percentage shown on the owner's current progress dialog.
 */
public final class DownloadProgressListener implements com.downloader.OnProgressListener {
    public final InstagramSaverAdapter owner;

    public DownloadProgressListener(InstagramSaverAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(com.downloader.Progress progress) {
        // For example, 50 of 200 gives 50 * 100 / 200 = 25. Multiplying first keeps integer
        // division from rounding to 0. With no known total the message stays as it is.
        if (progress.totalBytes <= 0) return;
        long percent = progress.currentBytes * 100L / progress.totalBytes;
        ProgressDialog progressDialog = this.owner.progressDialog;
        // The dialog exists only once downloadMedia has run with a non-null context.
        if (progressDialog != null) {
            progressDialog.setMessage("Downloading..." + percent + "%");
        }
    }
}
