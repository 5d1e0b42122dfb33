/*
 * Seek bar listener for the video viewer. The video seeks only when the user releases the bar;
 * progress changes during a drag do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public class ViewerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Saver_ActivityWPImageViewed activity;


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because the bar's max was set to the video duration when
        // playback was prepared.
        this.activity.durationMs = seekBar.getProgress();
        this.activity.videoView.seekTo(this.activity.durationMs);
    }

    public ViewerSeekBarListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

}
