package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

/**
 * Calls a(0) on the activity's tabController on every scroll-state change, whatever the new state.
 */
public class ScrollStateListener extends RecyclerView.q {

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        this.activity.tabController.b_3.a(0);
    }

    public ScrollStateListener(Saver_DpCreateActivity activity) {
        this.activity = activity;
    }



    public final Saver_DpCreateActivity activity;
}
