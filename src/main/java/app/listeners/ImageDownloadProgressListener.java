package app.listeners;

import c.f.d_2;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

import java.util.Objects;

/**
 * Shows download progress for the image preview as a whole percentage.
 */
public final class ImageDownloadProgressListener implements d_2 {
    public final Saver_ActivityImagePreview activity;

    public ImageDownloadProgressListener(Saver_ActivityImagePreview activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.f.g_2 response) {
        Saver_ActivityImagePreview activity = this.activity;
        Objects.requireNonNull(activity);
        // Integer percentage, e.g. 512 of 2048 bytes gives 25; a total of 0 throws
        // ArithmeticException.
        long prog = response.k * 100L / response.l;
        activity.progressDialog.setMessage("Downloading..." + prog + "%");
    }
}
