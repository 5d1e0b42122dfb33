package app.tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * No-op base so subclasses override only the callbacks they need.
 */
public class TabSelectionAdapter implements TabLayout.d_2 {

    @Override
    public void b(TabLayout.g_2 tabLayout) {
    }

    @Override
    public void a(TabLayout.g_2 tabLayout) {
    }

}
