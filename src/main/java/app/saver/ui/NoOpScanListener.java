/*
 * A shared media-scan completion listener that ignores the result, for rescans that need no
 * follow-up.
 */
package app.saver.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NoOpScanListener INSTANCE = new NoOpScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
