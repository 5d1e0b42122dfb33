/*
 * Click handler that routes a tap to the image preview activity's onBackPressed, so the button
 * acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

public final class ImagePreviewBackListener implements View.OnClickListener {
    public final Saver_ActivityImagePreview activity;

    public ImagePreviewBackListener(Saver_ActivityImagePreview activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
