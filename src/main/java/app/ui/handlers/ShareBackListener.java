/*
 * Click listener that gives a click on its view the same back handling as the system back key in
 * the share activity.
 */
package app.ui.handlers;

import android.view.View;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpShareActivity;

public final class ShareBackListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public final Saver_DpShareActivity activity;

    public ShareBackListener(Saver_DpShareActivity activity) {
        this.activity = activity;
    }
}
