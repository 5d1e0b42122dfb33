/*
 * Toggles playback of the viewer's VideoView on a click and swaps pauseButton's icon to match.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public final class PlayPauseListener implements View.OnClickListener {
    public final Saver_ActivityWPImageViewed activity;

    public PlayPauseListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The icon shows what the next tap will do: after pausing it shows play, and after
        // starting it shows pause.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
        } else {
            activity.videoView.start();
            activity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        }
    }
}
