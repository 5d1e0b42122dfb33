/*
 * Click listener that sends any click on its view to the create activity's back handling, so the
 * view acts like the system back key.
 */
package app.ui.handlers;

import android.view.View;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

public final class BackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public final Saver_DpCreateActivity activity;

    public BackClickListener(Saver_DpCreateActivity activity) {
        this.activity = activity;
    }
}
