/*
 * Scrolls the list to the section matching the selected tab. It does nothing while the state is
 * RECYCLERVIEW_SCROLLING. Otherwise it marks the state TAB_SELECTED, maps the tab index to an
 * adapter position through tabPositions, and scrolls in the way the controller's ScrollConfig
 * chooses. This listener never sets the state back.
 */
package app.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener extends TabSelectionAdapter {
    public final TabScrollController controller;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (this.controller.state != ScrollState.RECYCLERVIEW_SCROLLING) {
            this.controller.state = ScrollState.TAB_SELECTED;
            RecyclerView recyclerView = controller.recyclerView;
            // The entry for the selected tab index is unboxed as a Number, so tabPositions needs
            // an entry for every tab.
            Object obj = this.controller.tabPositions.get(this.controller.tabLayout.getSelectedTabPosition());
            int position = ((Number) obj).intValue();
            TabScrollController.Settings settings = this.controller.settings;
            // settings must be set on the controller before the first tab selection; otherwise
            // this throws.
            if (settings == null) {
                throw new IllegalStateException("lateinit property config has not been initialized");
            }
            obj = settings.config;
            // A config of any other type scrolls nothing, but the state stays TAB_SELECTED.
            if (obj instanceof ScrollConfig.Jump) {
                // Jumps straight to the item.
                recyclerView.scrollToPosition(position);
            } else if (obj instanceof ScrollConfig.Smooth) {
                // Smooth-scrolls to the item.
                recyclerView.smoothScrollToPosition(position);
            } else if (obj instanceof ScrollConfig.ItemOffset) {
                int itemOffset = ((ScrollConfig.ItemOffset) obj).offset;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (layoutManager instanceof LinearLayoutManager) {

                        int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        int distance = firstVisible - position;
                        // Jump to within the offset of the target before smooth scrolling to it.
                        int target = distance > itemOffset ? position + itemOffset : distance < -itemOffset ? position - itemOffset : firstVisible;
                        // With offset 3, first visible item 20 and target 5, distance is 15, so
                        // the list jumps to 8 and then smooth-scrolls 3 items. Within ±3 no jump
                        // happens.
                        if (target != firstVisible) {
                            layoutManager.scrollToPosition(target);
                        }
                        // Posting delays the smooth scroll until after the jump has been applied.
                        recyclerView.post(() -> {
                            recyclerView.smoothScrollToPosition(position);
                        });
                        return;
                    }
                    // Other layout managers smooth-scroll all the way; with no layout manager
                    // nothing scrolls.
                    recyclerView.smoothScrollToPosition(position);
                }

            }
        }
    }

    public TabSelectedListener(TabScrollController controller) {
        this.controller = controller;
    }

}
