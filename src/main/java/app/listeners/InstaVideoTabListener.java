/*
 * Tab click handler for the video download screen that jumps the activity's ViewPager to its
 * second page and swaps the two tab icons.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_InstaVideoDownloadActivity;

/**
 * Switches to the downloads page and updates the tab icons.
 */
public final class InstaVideoTabListener implements View.OnClickListener {

    public final Saver_InstaVideoDownloadActivity activity;

    public InstaVideoTabListener(Saver_InstaVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Page index 1 is the downloads page; the instaButton gets its unpressed drawable and
        // downloadButton its pressed one, so the highlight follows the page.
        activity.viewPager.setCurrentItem(1);
        activity.instaButton.setImageResource(R.drawable.ic_insta_unpress_01_new);
        activity.downloadButton.setImageResource(R.drawable.ic_downloads_press_01_01_insta);
    }
}
