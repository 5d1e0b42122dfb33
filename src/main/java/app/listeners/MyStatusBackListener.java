/*
 * Click handler that routes a tap to the my-status activity's onBackPressed, so the button acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;

public final class MyStatusBackListener implements View.OnClickListener {
    public final Saver_MyStatusActivity activity;

    public MyStatusBackListener(Saver_MyStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
