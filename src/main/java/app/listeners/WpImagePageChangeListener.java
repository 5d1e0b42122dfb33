/*
 * Updates the viewer's footer when a page is selected. It shows the selected item's file name. It
 * shows the delete layout if a file of that name already exists in the fixed download folder, and
 * the download layout otherwise.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

import java.io.File;

public class WpImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final Saver_ActivityWPImageViewed activity;


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        // A null or empty statuses list leaves the footer unchanged. Otherwise position must index
        // into statuses, and mode must be non-null for equals.
        if (this.activity.statuses != null && this.activity.statuses.size() != 0) {
            if (this.activity.mode.equals("del")) {
                // In "del" mode the name is the last path segment of the full path.
                File file = new File(this.activity.statuses.get(position).getFull_path());
                this.activity.nameText.setText(file.getName());
                if (new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/", file.getName()).exists()) {
                    this.activity.deleteLayout.setVisibility(View.VISIBLE);
                    this.activity.downloadLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                // In any other mode the name is the text after the last '%' in the full path; for
                // example "a%b%c.jpg" gives "c.jpg", and a path with no '%' is used whole.
                String name = this.activity.statuses.get(position).getFull_path().split("%")[this.activity.statuses.get(position).getFull_path().split("%").length - 1];
                this.activity.nameText.setText(name);
                if (new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/", name).exists()) {
                    this.activity.deleteLayout.setVisibility(View.VISIBLE);
                    this.activity.downloadLayout.setVisibility(View.GONE);
                    return;
                }
            }
            // Reached only when no saved copy of that name exists.
            this.activity.deleteLayout.setVisibility(View.GONE);
            this.activity.downloadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public WpImagePageChangeListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

}
