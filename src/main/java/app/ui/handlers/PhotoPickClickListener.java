/*
 * Click listener that opens the photo selection activity for a result. The result comes back to
 * the create activity under request code 2020, so any handler for it must check that same code.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpPhotoSelectionActivity;

public final class PhotoPickClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(new Intent(new Intent(this.activity, Saver_DpPhotoSelectionActivity.class)), 2020);
    }

    public final Saver_DpCreateActivity activity;

    public PhotoPickClickListener(Saver_DpCreateActivity activity) {
        this.activity = activity;
    }
}
