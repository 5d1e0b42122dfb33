package app.facebook.download;

import android.app.Dialog;
import android.view.View;

import e.p.b.m_2;

/**
 * Closes the dialog only while the activity is alive and the dialog is still showing.
 */
public final class DismissIfActiveListener implements View.OnClickListener {
  public DismissIfActiveListener(InstaDownloadFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
    public final void onClick(View v) {
      m_2 fragment = this.fragment;
      Dialog dialog = this.dialog;
      if (!fragment.m0().isFinishing() && dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    }

  public final InstaDownloadFragment fragment;
  public final Dialog dialog;
}
