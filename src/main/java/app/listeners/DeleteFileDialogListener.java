/*
 * Dialog button handler that deletes the saved copy of the status shown on the viewer's current
 * page, sets the AppSettings refresh flag and asks the media scanner to rescan the removed path.
 * In del mode it also drops the item from the activity's status list. It then either finishes the
 * viewer once the list is empty or restarts it without animation so the pages reflect the change.
 */
package app.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;

import app.brinonex.AppSettings;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

import java.io.File;
import java.util.Objects;

public final class DeleteFileDialogListener implements DialogInterface.OnClickListener {
    public final Saver_ActivityWPImageViewed activity;

    public DeleteFileDialogListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);

        try {
            // A null or empty list skips everything, so confirming over an empty viewer does
            // nothing.
            if (activity.statuses != null && activity.statuses.size() != 0) {
                // The pager's current index selects the status; its full path is parsed as a URI
                // and read back as a string.
                String path = DocumentFile.fromSingleUri(activity, Uri.parse(activity.statuses.get(activity.viewPager.getCurrentItem()).getFull_path())).getUri().toString();
                // The file name is the last part after a '%'
                String fileName = path.split("%")[path.split("%").length - 1];
                File file;
                // Above API 29 the name comes from the URI text, used as is in del mode or joined
                // to the download folder otherwise; older versions join that folder with the plain
                // file name of the status path.
                if (Build.VERSION.SDK_INT > 29) {
                    if (activity.mode.equals("del")) {
                        file = new File(fileName);
                    } else {
                        file = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/" + fileName);
                    }
                } else {
                    file = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/",
                            new File(activity.statuses.get(activity.viewPager.getCurrentItem()).getFull_path()).getName());
                }

                // A missing file skips the delete, flag and scan, but the list update below still
                // runs.
                if (file.exists()) {
                    file.delete();
                    // The status grid shows a save button again for a status whose copy is gone.
                    AppSettings.refreshNeeded = true;
                    MediaScannerConnection.scanFile(activity, new String[] {String.valueOf(file)}, null, MediaScanCompletedListener.instance);
                }

                try {
                    // The removal uses the same current index as the lookup above, so it must
                    // happen before the activity is restarted.
                    if (!activity.mode.equals("") && activity.mode.equals("del")) {
                        activity.statuses.remove(activity.viewPager.getCurrentItem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (activity.statuses != null) {
                    if (activity.statuses.size() == 0) {
                        activity.finish();
                    } else {
                        // Restart the activity without animation to show the updated list
                        activity.finish();
                        // Zero for both animation resources suppresses the exit and enter
                        // transitions around the restart.
                        activity.overridePendingTransition(0, 0);
                        activity.startActivity(activity.getIntent());
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
