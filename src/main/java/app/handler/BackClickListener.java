/*
 * Forwards a view click to the held activity's onBackPressed, so the view behaves like the system
 * back key.
 */
package app.handler;

import android.view.View;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLowQuality;

public final class BackClickListener implements View.OnClickListener {
    public final Saver_ActivityLowQuality activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(Saver_ActivityLowQuality activity) {
        this.activity = activity;
    }

}
