/*
 * Keeps the two tab headers of the Twitter activity in step with the pager. On each page
 * selection, page 0 gives the first tab the postsaver_fastsaver_fb_back background and the second
 * insta_default, and any other page swaps them. The scroll callbacks are left empty.
 */
package app.twitter.saver;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_twitter.saver_activity.Saver_TwitterActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final Saver_TwitterActivity activity;

    public TabPageChangeListener(Saver_TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No implementation needed
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No implementation needed
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0, not only 1, selects the second tab's styling; both branches
        // set the text white, so only the backgrounds differ.
        if (position == 0) {
            activity.firstTab.setTextColor(Color.parseColor("#ffffff"));
            activity.firstTab.setBackground(activity.getDrawable(R.drawable.postsaver_fastsaver_fb_back));

            activity.secondTab.setTextColor(Color.parseColor("#ffffff"));
            activity.secondTab.setBackground(activity.getDrawable(R.drawable.insta_default));

        } else {
            activity.firstTab.setTextColor(Color.parseColor("#ffffff"));
            activity.firstTab.setBackground(activity.getDrawable(R.drawable.insta_default));

            activity.secondTab.setTextColor(Color.parseColor("#ffffff"));
            activity.secondTab.setBackground(activity.getDrawable(R.drawable.postsaver_fastsaver_fb_back));
        }
    }
}
