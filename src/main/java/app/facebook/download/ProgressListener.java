package app.facebook.download;

import java.util.Objects;

/**
 * Maps download progress onto the fragment's progress bar and percentage label.
 */
public final class ProgressListener implements com.downloader.OnProgressListener {
    public final FbVideoFragment screen;

    @Override
    public final void onProgress(com.downloader.Progress g) {
        FbVideoFragment screen = this.screen;
        Objects.requireNonNull(screen);
        // Percent done, e.g. 250 of 1000 gives 25; with no known total the progress stays as it is.
        if (g.totalBytes <= 0) return;
        long prog = g.currentBytes * 100L / g.totalBytes;
        screen.downloadProgress.setProgress((int) prog);
        screen.statusText.setText(prog + "%");
    }

    public ProgressListener(FbVideoFragment screen) {
        this.screen = screen;
    }
}
