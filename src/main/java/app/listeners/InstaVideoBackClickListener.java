/*
 * Click listener that sends a back-button click to the video download activity's onBackPressed, so
 * it acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_InstaVideoDownloadActivity;

public final class InstaVideoBackClickListener implements View.OnClickListener {
    public final Saver_InstaVideoDownloadActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }

    public InstaVideoBackClickListener(Saver_InstaVideoDownloadActivity activity) {
        this.activity = activity;
    }

}
