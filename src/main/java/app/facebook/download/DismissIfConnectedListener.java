/*
 * Retry handler for the no-connection dialog of the download screen. With a connection it closes
 * the dialog and starts the download; without one it shows a toast and leaves the dialog open.
 */
package app.facebook.download;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class DismissIfConnectedListener implements View.OnClickListener {
  public DismissIfConnectedListener(InstaDownloadFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
    public final void onClick(View v) {
      InstaDownloadFragment fragment = this.fragment;
      Dialog dialog = this.dialog;
      if (fragment.hasNetworkConnection()) {
        try {
          // Dismiss errors, such as requireActivity failing on a detached fragment, are printed
          // and swallowed so startDownload below still runs.
          if (!fragment.requireActivity().isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        fragment.startDownload();
      } else {
        Toast.makeText(fragment.context, "No Internet Connection", Toast.LENGTH_SHORT).show();

      }
    }

  public final InstaDownloadFragment fragment;
  public final Dialog dialog;
}
