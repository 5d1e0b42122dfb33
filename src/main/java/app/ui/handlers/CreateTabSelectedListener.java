/*
 * Tab listener for the create screen that keeps only the TabLayout; the activity passed to the
 * constructor is not stored.
 */
package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

import androidx.appcompat.widget.TooltipCompat;

import java.util.Objects;

/**
 * Tab listener whose selected callback clears the tooltip of each tab's view; the other two
 * callbacks do nothing.
 */
public class CreateTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public CreateTabSelectedListener(Saver_DpCreateActivity activity, TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Loops over every tab, not just the chosen one, so whenever any tab is selected all tabs
        // lose their long-press tooltip.
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabData = this.tabLayout.getTabAt(i);
            // A null tab throws NullPointerException at this check rather than later at
            // tabData.view.
            Objects.requireNonNull(tabData);
            TooltipCompat.setTooltipText(tabData.view, null);


        }

    }
}
