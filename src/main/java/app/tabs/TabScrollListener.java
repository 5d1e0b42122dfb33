/*
 * RecyclerView scroll listener for TabScrollController. Neither callback changes the controller's
 * state, and onScrollStateChanged does nothing at all.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

public final class TabScrollListener extends RecyclerView.OnScrollListener {
    public final TabScrollController controller;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // While a tab selection is moving the list, onScrolled does nothing.
        if (this.controller.state != ScrollState.TAB_SELECTED) {
            // The visible positions are queried here but their values are not used.
            if (TabScrollController.getLayoutManager(this.controller).findLastVisibleItemPosition() == TabScrollController.getLayoutManager(this.controller).getItemCount() - 1) {
                // Reached when the last visible position equals itemCount - 1, for example
                // position 9 of 10 items. On an empty list both values are -1, since NO_POSITION
                // is -1, so this branch is taken.
                TabScrollController.getLayoutManager(this.controller).findLastVisibleItemPosition();
            } else if (TabScrollController.getLayoutManager(this.controller).findFirstVisibleItemPosition() == 0) {
                // Reached only when the end of the list is not visible and position 0 is.
                TabScrollController.getLayoutManager(this.controller).findFirstVisibleItemPosition();
            }
        }


    }

    public TabScrollListener(TabScrollController controller) {
        this.controller = controller;
    }

}
