/*
 * Tab listener for the scrollable screen that keeps the pager in step with tab taps. Only the
 * pager and TabLayout are stored; the activity argument is dropped.
 */
package app.ui.handlers;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

import androidx.appcompat.widget.TooltipCompat;

import java.util.Objects;

/**
 * Moves the pager to the selected tab, then clears the tooltip of each tab's view.
 */
public class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public ViewPagerTabListener(Saver_DpScrollableActivity activity, ViewPager viewPager, TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // true asks ViewPager for a smooth scroll to the page at the tab's index, so tab positions
        // must line up with page indexes.
        this.viewPager.setCurrentItem(tab.getPosition(), true);
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabData = this.tabLayout.getTabAt(i);
            // A null tab throws NullPointerException at this check.
            Objects.requireNonNull(tabData);
            TooltipCompat.setTooltipText(tabData.view, null);
        }

    }
}
