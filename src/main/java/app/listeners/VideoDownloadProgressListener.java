package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

import java.util.Objects;

/**
 * Shows download progress for the video screen as a whole percentage.
 */
public final class VideoDownloadProgressListener implements OnProgressListener {
    public final Saver_VideoPlayActivity activity;

    public VideoDownloadProgressListener(Saver_VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(Progress response) {
        Objects.requireNonNull(activity);
        // Integer percentage, e.g. 250 of 1000 bytes gives 25; with no known total the message
        // stays as it is.
        if (response.totalBytes <= 0) return;
        long prog = response.currentBytes * 100L / response.totalBytes;
        activity.progressDialog.setMessage("Downloading..." + prog + "%");
    }
}
