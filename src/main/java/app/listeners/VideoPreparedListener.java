/*
 * Sets up the viewer's playback controls once the video is prepared. It stores the position and
 * duration on the activity and shows the total and current time. It sizes the seek bar to the
 * duration and starts a once-a-second progress updater. Finally it installs the seek listener.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Saver_ActivityWPImageViewed activity;

    @Override
    public void onPrepared(MediaPlayer mp) {
        // durationMs receives the current playback position and lastPosition the total length; the
        // seek bar and the text fields below rely on that order.
        this.activity.durationMs = this.activity.videoView.getCurrentPosition();
        this.activity.lastPosition = this.activity.videoView.getDuration();
        View view = this.activity.findViewById(R.id.total);
        ((TextView) view).setText(this.activity.formatTime(this.activity.lastPosition));
        this.activity.currentTimeText.setText(this.activity.formatTime(this.activity.durationMs));
        // The seek bar's max is the duration in milliseconds, so its progress values are positions
        // that seekTo can take directly.
        this.activity.seekBar.setMax(this.activity.lastPosition);
        // The Handler is bound to the calling thread's looper, and the progress updater reposts
        // itself on it.
        Handler handler = new Handler();
        handler.postDelayed(new ViewerProgressUpdater(this.activity, handler), 1000L);
        this.activity.seekBar.setOnSeekBarChangeListener(new ViewerSeekBarListener(this.activity));
    }

    public VideoPreparedListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

}
