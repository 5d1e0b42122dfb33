/*
 * Keeps the Instagram and downloads icons of Saver_InstaVideoDownloadActivity matched to the
 * selected ViewPager page. The scroll callbacks are left empty.
 */
package app.listeners;

import android.annotation.SuppressLint;

import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_InstaVideoDownloadActivity;

public class InstaPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Saver_InstaVideoDownloadActivity activity;

    public InstaPageChangeListener(Saver_InstaVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The calls below set drawable resource IDs through setImageResource, and this suppression
     * only quiets that lint check for the method.
     */
    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onPageSelected(int position) {
        // Page 0 marks the Instagram icon pressed. Any other position marks the downloads icon
        // pressed, using its Instagram-specific pressed drawable.
        if (position == 0) {
            activity.instaButton.setImageResource(R.drawable.ic_insta_press_01_new);
            activity.downloadButton.setImageResource(R.drawable.ic_downloads_unpress_01_01_new);
        } else {
            activity.instaButton.setImageResource(R.drawable.ic_insta_unpress_01_new);
            activity.downloadButton.setImageResource(R.drawable.ic_downloads_press_01_01_insta);
        }
    }
}
