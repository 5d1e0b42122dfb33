/*
 * Page listener for the status screen's pager that swaps two tab icons between pressed and
 * unpressed drawables, so the selected page's tab looks active.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_WhatsAppStatusActivity;

import androidx.core.content.ContextCompat;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Saver_WhatsAppStatusActivity activity;

    public TabPageChangeListener(Saver_WhatsAppStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 marks the images tab pressed and the saved tab unpressed; any other position,
        // such as 1, does the reverse.
        if (position == 0) {
            activity.imagesTab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_button_images_pr));
            activity.savedTab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_button_saved_un));
        } else {
            activity.imagesTab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_button_images_un));
            activity.savedTab.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_button_saved_pr));
        }
    }

    /**
     * Scroll progress and state changes need no handling; only the final selection updates the
     * icons.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
    @Override
    public void onPageScrollStateChanged(int state) { }
}
