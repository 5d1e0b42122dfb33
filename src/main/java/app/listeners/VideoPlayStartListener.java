/*
 * Download start-or-resume listener tied to the video play screen that takes no action on those
 * events.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

public final class VideoPlayStartListener implements OnStartOrResumeListener {
    /**
     * One stateless shared instance serves every download it is attached to.
     */
    public static final VideoPlayStartListener INSTANCE = new VideoPlayStartListener();

    @Override
    public final void onStartOrResume() {
        // Does nothing but read the activity's static field.
        int position = Saver_VideoPlayActivity.DEFAULT_POSITION;
    }
}
