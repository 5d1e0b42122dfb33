/*
 * Pause listener that DownloadImageClickListener attaches to each image download; it takes no
 * action when a download pauses.
 */
package app.listeners;

import com.downloader.OnPauseListener;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

public final class ImagePreviewPauseListener implements OnPauseListener {
    /**
     * One stateless shared instance serves every download.
     */
    public static final ImagePreviewPauseListener INSTANCE = new ImagePreviewPauseListener();

    @Override
    public final void onPause() {
        // Does nothing but read the activity's static field.
        int index = Saver_ActivityImagePreview.defaultIndex;
    }
}
