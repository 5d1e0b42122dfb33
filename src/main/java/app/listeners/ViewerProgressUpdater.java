/*
 * Self-rescheduling task for the video viewer. Each run copies the current position into
 * durationMs, updates the time text and seek bar, then posts itself again one second later.
 */
package app.listeners;

import android.os.Handler;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public class ViewerProgressUpdater implements Runnable {
    public final Handler handler;
    public final Saver_ActivityWPImageViewed viewer;


    @Override
    public void run() {
        try {
            this.viewer.durationMs = this.viewer.videoView.getCurrentPosition();
            this.viewer.currentTimeText.setText(this.viewer.formatTime(this.viewer.durationMs));
            this.viewer.seekBar.setProgress(this.viewer.durationMs);
            this.handler.postDelayed(this, 1000L);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public ViewerProgressUpdater(Saver_ActivityWPImageViewed viewer, Handler handler) {
        this.viewer = viewer;
        this.handler = handler;
    }

}
