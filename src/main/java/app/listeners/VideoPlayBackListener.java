/*
 * Click handler that routes a tap to the video play activity's onBackPressed, so the button acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

public final class VideoPlayBackListener implements View.OnClickListener {
    public final Saver_VideoPlayActivity activity;

    public VideoPlayBackListener(Saver_VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
