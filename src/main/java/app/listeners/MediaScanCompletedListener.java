/*
 * Shared callback for media scanner connections; on completion it reads the static viewer instance
 * into a local and ignores the scanned path and URI.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

/**
 * Media scan callback; the scan result is not used.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * The listener keeps no fields, so one static instance can serve every scan.
     */
    public static final MediaScanCompletedListener instance = new MediaScanCompletedListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Saver_ActivityWPImageViewed viewer = Saver_ActivityWPImageViewed.instance;
    }
}
