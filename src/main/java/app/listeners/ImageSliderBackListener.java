/*
 * Back button on the image slider screen; it calls the activity's onBackPressed, so it behaves
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImageSlider;

public final class ImageSliderBackListener  implements View.OnClickListener {
    public final Saver_ActivityImageSlider activity;

    public ImageSliderBackListener(Saver_ActivityImageSlider activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { this.activity.onBackPressed(); }
}
