/*
 * Opens Saver_ActivityImageSlider at the tapped creation and hands it the adapter's full path
 * list, so the slider can page through all creations.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImageSlider;
import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;

public final class ImageSliderListener implements View.OnClickListener {
    public final Saver_MyCreationActivity.CreationAdapter owner;
    public final int position;

    public ImageSliderListener(Saver_MyCreationActivity.CreationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.context, Saver_ActivityImageSlider.class);
        // The slider reads the list under "arraylist" and the starting index under "pos", so
        // position must be a valid index into owner.paths.
        intent.putExtra("arraylist", owner.paths);
        intent.putExtra("pos", position);
        owner.context.startActivity(intent);
    }
}
