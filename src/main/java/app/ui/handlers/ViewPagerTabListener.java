package app.ui.handlers;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

import e.b.a;

import java.util.Objects;

/**
 * Moves the pager to the selected tab, then runs e.b.a.c with null for each tab's g.
 */
public class ViewPagerTabListener implements TabLayout.d_2 {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void a(TabLayout.g_2 tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void b(TabLayout.g_2 tab) {
    }

    public ViewPagerTabListener(Saver_DpScrollableActivity activity, ViewPager viewPager, TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void c(TabLayout.g_2 tab) {
        // The second argument true requests a smooth scroll to the tab's position.
        this.viewPager.w(tab.d, true);
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.g_2 tabData = this.tabLayout.h(i);
            Objects.requireNonNull(tabData);
            a.c(tabData.g, null);
        }

    }
}
