/*
 * Private-download button. A user who is not logged in is sent to the login activity for a result
 * with code 100. A logged-in user gets a yes/cancel alert, and a yes answer is handled by
 * CookieLogoutListener.
 */
package app.facebook.download;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_LoginActivity;

public final class PrivateDownloadListener implements View.OnClickListener {
  public PrivateDownloadListener(FbVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
    public final void onClick(View v) {
      FbVideoFragment fragment = this.fragment;
      // The login state is read from the fragment's storyStore.
      if (!fragment.storyStore.isLoggedIn()) {
        fragment.startActivityForResult(new Intent(fragment.context, Saver_LoginActivity.class), 100);
      } else {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        builder.setPositiveButton(fragment.getResources().getString(R.string.yes), new CookieLogoutListener(fragment));
        builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), CancelDialogListener.INSTANCE);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(fragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        // The alert is shown only while the activity is not finishing; if the fragment is
        // detached, requireActivity throws, and the error is printed and the alert skipped.
        try {
          if (!fragment.requireActivity().isFinishing()) {
            alertDialog.show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

  public final FbVideoFragment fragment;
}
