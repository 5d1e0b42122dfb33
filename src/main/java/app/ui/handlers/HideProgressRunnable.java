/*
 * Stateless runnable, shared through one static instance, that hides the create screen's static
 * rewardedLayout when run.
 */
package app.ui.handlers;

import android.view.View;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

public final class HideProgressRunnable implements Runnable {

    @Override
    public final void run() {
        Saver_DpCreateActivity.rewardedLayout.setVisibility(View.GONE);
    }

    public static final HideProgressRunnable instance = new HideProgressRunnable();

}
