/*
 * Keeps the two tab icons of Saver_FbVideoDownloadActivity in step with its ViewPager. Only page
 * selection is handled, and the scroll callbacks are left empty.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_FbVideoDownloadActivity;

public class FbPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Saver_FbVideoDownloadActivity activity;

    public FbPageChangeListener(Saver_FbVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows the Facebook icon pressed and the downloads icon unpressed. Every other
        // position does the reverse, so a third page would also highlight downloads.
        if (position == 0) {
            activity.facebookButton.setImageDrawable(activity.getDrawable(R.drawable.ic_facebook_press_01));
            activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
        } else {
            activity.facebookButton.setImageDrawable(activity.getDrawable(R.drawable.ic_facebook_unpress_01));
            activity.downloadButton.setImageDrawable(activity.getDrawable(R.drawable.ic_downloads_press_01_01_new));
        }

    }
}
