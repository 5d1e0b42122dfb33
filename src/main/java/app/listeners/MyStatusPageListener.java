/*
 * Page-change listener for Saver_MyStatusActivity in which every callback is empty and the
 * activity argument is discarded, so page changes trigger nothing through it.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;

public class MyStatusPageListener implements ViewPager.OnPageChangeListener {
    public MyStatusPageListener(Saver_MyStatusActivity activity) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
