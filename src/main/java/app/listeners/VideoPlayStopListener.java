package app.listeners;

import c.f.e_2;

import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

/**
 * Download callback with no effect beyond reading a static field.
 */
public final class VideoPlayStopListener implements e_2 {
    public static final VideoPlayStopListener INSTANCE = new VideoPlayStopListener();

    @Override
    public final void a() {
        // Does nothing but read the activity's static field.
        int position = Saver_VideoPlayActivity.DEFAULT_POSITION;
    }
}
