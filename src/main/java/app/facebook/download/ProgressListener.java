package app.facebook.download;

import java.util.Objects;

/**
 * Maps download progress onto the fragment's progress bar and percentage label.
 */
public final class ProgressListener implements com.downloader.OnProgressListener {
    public final FbVideoFragment fragment;

    @Override
    public final void onProgress(com.downloader.Progress progress) {
        FbVideoFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Percent done, e.g. 250 of 1000 gives 25; with no known total the progress stays as it is.
        if (progress.totalBytes <= 0) return;
        long percent = progress.currentBytes * 100L / progress.totalBytes;
        fragment.downloadProgress.setProgress((int) percent);
        fragment.progressText.setText(percent + "%");
    }

    public ProgressListener(FbVideoFragment fragment) {
        this.fragment = fragment;
    }
}
