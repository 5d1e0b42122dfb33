/*
 * Download pause listener tied to the video play screen that takes no action when a download
 * pauses.
 */
package app.listeners;

import com.downloader.OnPauseListener;

import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

public final class VideoPlayPauseListener implements OnPauseListener {
    /**
     * One stateless shared instance serves every download it is attached to.
     */
    public static final VideoPlayPauseListener INSTANCE = new VideoPlayPauseListener();

    @Override
    public final void onPause() {
        // Does nothing but read the activity's static field.
        int position = Saver_VideoPlayActivity.DEFAULT_POSITION;
    }
}
