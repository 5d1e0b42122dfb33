/*
 * Keeps the image slider's name label and page counter in step with the visible page. It also
 * records that page in the activity's startPosition field, and it reads the activity's imagePaths
 * list on every scroll event.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImageSlider;

import java.io.File;

/**
 * Updates the file name and the page counter of the image slider.
 */
public class ImageSliderPageListener implements ViewPager.OnPageChangeListener {

    public final Saver_ActivityImageSlider activity;

    public ImageSliderPageListener(Saver_ActivityImageSlider activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires repeatedly during a drag, with position as the leftmost visible
        // page. For example, position 2 with five paths shows the third file's name and "3 / 5".
        activity.nameText.setText(new File(activity.imagePaths.get(position)).getName());
        activity.totalText.setText((position + 1) + " / " + activity.imagePaths.size());
        activity.startPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) { /* no-op */ }

    @Override
    public void onPageSelected(int i) { /* no-op */ }
}
