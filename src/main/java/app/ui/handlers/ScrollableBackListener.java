/*
 * Click listener that gives a click on its view the same back handling as the system back key in
 * the scrollable activity.
 */
package app.ui.handlers;

import android.view.View;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

public final class ScrollableBackListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public final Saver_DpScrollableActivity activity;

    public ScrollableBackListener(Saver_DpScrollableActivity activity) {
        this.activity = activity;
    }
}
