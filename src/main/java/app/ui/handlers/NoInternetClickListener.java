/*
 * Click listener that plays the down animation on the create screen's static rewardedLayout, hides
 * it, then shows a long toast when no network is available.
 */
package app.ui.handlers;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

public final class NoInternetClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {


        Saver_DpCreateActivity.rewardedLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.down1));
        Saver_DpCreateActivity.rewardedLayout.setVisibility(View.GONE);

        // An exception while checking the network or showing the toast is only printed and does
        // not propagate.
        try {
        if (!Saver_ApplicationDownloader.isNetworkAvailable(activity.getApplicationContext())) {
            Toast.makeText(activity.getApplicationContext(), activity.getApplicationContext().getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final Saver_DpCreateActivity activity;

    public NoInternetClickListener(Saver_DpCreateActivity activity) {
        this.activity = activity;
    }
}
