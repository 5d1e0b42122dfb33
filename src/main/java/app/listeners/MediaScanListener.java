package app.listeners;

import android.net.Uri;

/**
 * Shared no-op callback for media scans, used where only the scan itself matters.
 */
public final class MediaScanListener implements android.media.MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

        @Override
        public final void onScanCompleted(String path, Uri uri) {
        // nothing to do once the scan has finished
    }
}
