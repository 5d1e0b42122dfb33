package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll callback on the list. It does nothing while a tab-driven scroll is in progress.
 */
public final class TabScrollListener extends RecyclerView.q {
    public final TabScrollController controller;

    @Override
    public void a(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        // Skipped during TAB_SELECTED so that the programmatic scroll started by a tab tap is left
        // alone.
        if (this.controller.state != ScrollState.TAB_SELECTED) {
            // The visible positions are queried here but their values are not used.
            if (TabScrollController.getLayoutManager(this.controller).p1() == TabScrollController.getLayoutManager(this.controller).L() - 1) {
                TabScrollController.getLayoutManager(this.controller).p1();
            } else if (TabScrollController.getLayoutManager(this.controller).o1() == 0) {
                TabScrollController.getLayoutManager(this.controller).o1();
            }
        }


    }

    public TabScrollListener(TabScrollController controller) {
        this.controller = controller;
    }

}
