/*
 * Receives the end of a download started for a FacebookSaverAdapter row and updates that row. On
 * success it shows the downloaded marker and hides the download button; on failure it does the
 * reverse. Either way it closes the adapter's progress dialog if one is showing and toasts the
 * result.
 */
package app.saver.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DownloadStatusCallback implements com.downloader.OnDownloadListener {
    public final FacebookSaverAdapter adapter;
    public final LinearLayout downloadLayout;
    public final TextView downloadButton;

    public DownloadStatusCallback(FacebookSaverAdapter adapter, LinearLayout downloadLayout, TextView downloadButton) {
        this.adapter = adapter;
        this.downloadLayout = downloadLayout;
        this.downloadButton = downloadButton;
    }

    @Override
    public void onDownloadComplete() {
        try {
            this.downloadLayout.setVisibility(View.VISIBLE);
            this.downloadButton.setVisibility(View.GONE);
            // The dialog is read through the shared adapter field, so it may be null or already
            // closed; both cases are checked.
            ProgressDialog progressDialog = this.adapter.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.adapter.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toast sits outside the try, so the result is reported even if updating the row's
        // views throws.
        Toast.makeText(this.adapter.context, "Download Completed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(com.downloader.Error error) {
        try {
            this.downloadLayout.setVisibility(View.GONE);
            this.downloadButton.setVisibility(View.VISIBLE);
            ProgressDialog progressDialog = this.adapter.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.adapter.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a failure the download button is visible again, so the user can retry from the
        // same row.
        Toast.makeText(this.adapter.context, "Download Failed", Toast.LENGTH_SHORT).show();
    }
}
