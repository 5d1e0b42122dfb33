/*
 * Start-or-resume listener that DownloadImageClickListener attaches to each image download; it
 * takes no action on those events.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

public final class ImagePreviewEmptyCallback implements OnStartOrResumeListener {
    /**
     * One stateless shared instance serves every download.
     */
    public static final ImagePreviewEmptyCallback INSTANCE = new ImagePreviewEmptyCallback();

    @Override
    public final void onStartOrResume() {
        // Does nothing but read the activity's static field.
        int index = Saver_ActivityImagePreview.defaultIndex;
    }
}
