/*
 * Progress callback that rewrites the preview activity's progress dialog message with the
 * whole-number download percentage.
 */
package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

import java.util.Objects;

public final class ImageDownloadProgressListener implements OnProgressListener {
    public final Saver_ActivityImagePreview activity;

    public ImageDownloadProgressListener(Saver_ActivityImagePreview activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(Progress response) {
        // The dialog must already exist on the activity; DownloadImageClickListener creates it
        // before attaching this listener.
        Objects.requireNonNull(activity);
        // Integer percentage, e.g. 512 of 2048 bytes gives 25; with no known total the message
        // stays as it is.
        if (response.totalBytes <= 0) return;
        // The long arithmetic keeps current bytes times 100 from overflowing for large files.
        long prog = response.currentBytes * 100L / response.totalBytes;
        activity.progressDialog.setMessage("Downloading..." + prog + "%");
    }
}
