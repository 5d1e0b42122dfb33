/*
 * Tab button handler for the video download activity. On click it shows pager page 0 and swaps the
 * two button images.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_InstaVideoDownloadActivity;

public final class InstaVideoTabClickListener implements View.OnClickListener {
    public final Saver_InstaVideoDownloadActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.viewPager.setCurrentItem(0);
        // The insta button takes its pressed image and the download button its unpressed one, so
        // the images mark the visible page.
        this.activity.instaButton.setImageResource(R.drawable.ic_insta_press_01_new);
        this.activity.downloadButton.setImageResource(R.drawable.ic_downloads_unpress_01_01_new);
    }

    public InstaVideoTabClickListener(Saver_InstaVideoDownloadActivity activity) {
        this.activity = activity;
    }

}
