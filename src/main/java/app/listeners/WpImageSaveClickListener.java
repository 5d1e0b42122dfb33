/*
 * Saves the status shown at the pager's current item and then switches the footer from download to
 * delete. A null or empty statuses list makes the click do nothing.
 */
package app.listeners;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public final class WpImageSaveClickListener implements View.OnClickListener {
    public final Saver_ActivityWPImageViewed activity;

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.statuses != null && this.activity.statuses.size() != 0) {
                // On API 30 and higher the activity's saveStatus is used; on lower levels
                // copyDirectory copies the path into the fixed download folder.
                if (Build.VERSION.SDK_INT > 29) {
                    this.activity.saveStatus(this.activity, this.activity.statuses.get(this.activity.viewPager.getCurrentItem()).getFull_path());
                } else {
                    this.activity.copyDirectory(this.activity.statuses.get(this.activity.viewPager.getCurrentItem()).getFull_path(), "/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/");
                }
                // Reached only if the save call returned without throwing.
                this.activity.deleteLayout.setVisibility(View.VISIBLE);
                this.activity.downloadLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
        }
    }

    public WpImageSaveClickListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

}
