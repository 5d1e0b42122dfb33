package app.listeners;

import c.f.e_2;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

/**
 * Download callback with no effect beyond reading a static field.
 */
public final class ImagePreviewEmptyCallback implements e_2 {
    public static final ImagePreviewEmptyCallback INSTANCE = new ImagePreviewEmptyCallback();

    @Override
    public final void a() {
        // Does nothing but read the activity's static field.
        int index = Saver_ActivityImagePreview.defaultIndex;
    }
}
