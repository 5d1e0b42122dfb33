/*
 * Empty implementations of all three tab callbacks, so a subclass overrides only the callback it
 * needs, as TabSelectedListener does.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

public class TabSelectionAdapter implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
