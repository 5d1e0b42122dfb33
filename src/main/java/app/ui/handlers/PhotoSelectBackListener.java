/*
 * Click listener that gives a click on its view the same back handling as the system back key in
 * the photo selection activity.
 */
package app.ui.handlers;

import android.view.View;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpPhotoSelectionActivity;

public final class PhotoSelectBackListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public final Saver_DpPhotoSelectionActivity activity;

    public PhotoSelectBackListener(Saver_DpPhotoSelectionActivity activity) {
        this.activity = activity;
    }
}
