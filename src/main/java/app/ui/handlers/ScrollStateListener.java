package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

/**
 * Resets the activity's tabController to IDLE (state 0) on every scroll-state change, whatever the
 * new state.
 */
public class ScrollStateListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        this.activity.tabController.setState(0);
    }

    public ScrollStateListener(Saver_DpCreateActivity activity) {
        this.activity = activity;
    }



    public final Saver_DpCreateActivity activity;
}
