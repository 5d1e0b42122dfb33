/*
 * Closes the given dialog on click, but only while the fragment's activity is not finishing and
 * the dialog is still showing.
 */
package app.facebook.download;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class DismissIfActiveListener implements View.OnClickListener {
  public DismissIfActiveListener(InstaDownloadFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
    public final void onClick(View v) {
      Fragment fragment = this.fragment;
      Dialog dialog = this.dialog;
      // A null dialog or one already closed is skipped, so repeated clicks do nothing.
      if (!fragment.requireActivity().isFinishing() && dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    }

  public final InstaDownloadFragment fragment;
  public final Dialog dialog;
}
