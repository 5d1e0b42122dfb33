/*
 * Switches the Facebook download screen's pager to page 1 and swaps the two tab icons, so the
 * downloads icon shows pressed and the Facebook icon unpressed. FbTabClickListener does the
 * reverse for page 0.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_FbVideoDownloadActivity;

/**
 * DownloadsTabClickListener.java — Switch to FB Downloads tab.
 */
public final class DownloadsTabClickListener implements View.OnClickListener {


    public final Saver_FbVideoDownloadActivity activity;

    public DownloadsTabClickListener(Saver_FbVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pager.setCurrentItem(1);
        activity.facebookButton.setImageDrawable(activity.getDrawable(R.drawable.ic_facebook_unpress_01));
        activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_press_01_01_new));
    }
}
