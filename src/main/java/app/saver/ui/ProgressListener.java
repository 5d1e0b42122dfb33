package app.saver.ui;

/**
 * Shows download progress as a whole percent in the adapter's dialog.
 */
public final class ProgressListener implements com.downloader.OnProgressListener {
    public final FacebookSaverAdapter adapter;

    public ProgressListener(FacebookSaverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onProgress(com.downloader.Progress progress) {
        // Whole-percent value, for example 512 of 2048 bytes gives 25. With no known total the
        // message stays as it is.
        if (progress.totalBytes <= 0) return;
        long progressPercent = (progress.currentBytes * 100L) / progress.totalBytes;
        adapter.progressDialog.setMessage("Downloading..." + progressPercent + "%");
    }
}
