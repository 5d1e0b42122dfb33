/*
 * Receives the finish callbacks of a download started from the image preview screen. Both
 * callbacks read the activity's progressDialog field at the moment they run, so the code that
 * starts the download must assign that field first. A null or hidden dialog is skipped, and in
 * either case a toast reports the outcome.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

// Download callback for the image preview: dismisses the progress dialog
// and reports whether the download completed.
public class ImagePreviewDownloadListener implements OnDownloadListener {

    public final Saver_ActivityImagePreview activity;

    public ImagePreviewDownloadListener(Saver_ActivityImagePreview activity) {
        this.activity = activity;
    }

    /**
     * Failure callback: it dismisses the dialog and says the download failed.
     */
    @Override
    public void onError(Error failure) {
        // Any exception thrown while dismissing is printed and swallowed, so the failure toast
        // below still appears.
        try {
            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadComplete() {
        // Same guarded dismissal as onError, so the completion toast shows even if dismissing
        // throws.
        try {
            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, "Download Complete", Toast.LENGTH_SHORT).show();
    }
}
