/*
 * Retry handler for a no-connection dialog on the video screen. When the fragment reports a
 * network it refetches the post and then closes the dialog; otherwise the dialog stays up and a
 * short toast is shown.
 */
package app.facebook.download;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class DismissAfterRefreshListener implements View.OnClickListener {
  public DismissAfterRefreshListener(FbVideoFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
    public final void onClick(View v) {
      FbVideoFragment fragment = this.fragment;
      Dialog noInternetDialog = dialog;
      if (fragment.isNetworkAvailable()) {
        // The fetch starts before the dismiss, so it runs even if the dismiss check below throws.
        fragment.fetchPost();
        try {
          // requireActivity throws when the fragment is detached; the catch keeps that from ending
          // the click with a crash.
          if (!(fragment).requireActivity().isFinishing() && noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Toast.makeText(fragment.getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
      }
    }

  public final FbVideoFragment fragment;
  public final Dialog dialog;
}
