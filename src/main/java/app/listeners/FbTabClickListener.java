/*
 * Selects page 0 of the Facebook download screen's pager and sets the Facebook tab icon to pressed
 * and the downloads icon to unpressed. It mirrors DownloadsTabClickListener, which selects page 1.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_FbVideoDownloadActivity;

/**
 * FbTabClickListener.java — Switch to FB tab.
 */
public final class FbTabClickListener implements View.OnClickListener {


    public final Saver_FbVideoDownloadActivity activity;

    public FbTabClickListener(Saver_FbVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pager.setCurrentItem(0);
        activity.facebookButton.setImageDrawable(activity.getDrawable(R.drawable.ic_facebook_press_01));
        activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
    }
}
