/*
 * Click listener that passes a back-button click to the viewer activity's onBackPressed, acting
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public final class WpImageBackClickListener implements View.OnClickListener {
    public final Saver_ActivityWPImageViewed activity;

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }

    public WpImageBackClickListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

}
