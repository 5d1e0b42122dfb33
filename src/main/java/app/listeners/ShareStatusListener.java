/*
 * Shares the status shown on the viewer's current ViewPager page. It derives a MIME type from the
 * path's extension and hands both to the activity's shareStatus.
 */
package app.listeners;

import android.view.View;
import android.webkit.MimeTypeMap;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public final class ShareStatusListener implements View.OnClickListener {
    public final Saver_ActivityWPImageViewed activity;

    public ShareStatusListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // A null or empty list means nothing is on screen to share, so the click is ignored.
            if (activity.statuses == null || activity.statuses.size() == 0) {
                return;
            }
            // The pager's current item indexes statuses, so the two must stay in step or get
            // throws and lands in the catch.
            String path = activity.statuses.get(activity.viewPager.getCurrentItem()).getFull_path();
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            String mimeType = null;
            // mimeType stays null when there is no extension or the extension has no mapped type,
            // and it is then passed to shareStatus as is.
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            activity.shareStatus(mimeType, activity.statuses.get(activity.viewPager.getCurrentItem()).getFull_path());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
