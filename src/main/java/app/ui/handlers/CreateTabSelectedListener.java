package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

import e.b.a;

import java.util.Objects;

/**
 * Tab listener whose selected callback runs e.b.a.c with null for each tab's g; the other two
 * callbacks do nothing.
 */
public class CreateTabSelectedListener implements TabLayout.d_2 {
    public final TabLayout tabLayout;

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void a(TabLayout.g_2 tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void b(TabLayout.g_2 tab) {
    }

    public CreateTabSelectedListener(Saver_DpCreateActivity activity, TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public void c(TabLayout.g_2 tab) {
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.g_2 tabData = this.tabLayout.h(i);
            // Throws if a tab index within the count yields no tab.
            Objects.requireNonNull(tabData);
            a.c(tabData.g, null);


        }

    }
}
