/*
 * Sets the fragment's noInternetShown flag back to false whenever the dialog is dismissed, by any
 * route.
 */
package app.facebook.download;

import android.content.DialogInterface;

public final class ResetNoInternetFlagListener implements DialogInterface.OnDismissListener {
  public ResetNoInternetFlagListener(InstaDownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    fragment.noInternetShown = false;
  }

  public final InstaDownloadFragment fragment;
}
