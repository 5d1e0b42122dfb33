/*
 * Back button on the Facebook download screen; it calls the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_FbVideoDownloadActivity;

public final class FbVideoBackListener  implements View.OnClickListener {
    public final Saver_FbVideoDownloadActivity activity;

    public FbVideoBackListener(Saver_FbVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { this.activity.onBackPressed(); }
}
