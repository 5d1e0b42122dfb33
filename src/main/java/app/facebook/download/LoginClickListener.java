/*
 * Login button handler that opens the login activity for a result with request code 100.
 */
package app.facebook.download;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

public final class LoginClickListener implements View.OnClickListener {
  public LoginClickListener(InstaDownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
    public final void onClick(View v) {
      InstaDownloadFragment fragment = this.fragment;
      // Launching from the fragment rather than the activity routes the result to this fragment's
      // onActivityResult under code 100.
      fragment.startActivityForResult(new Intent(fragment.context, Saver_ActivityLoginAuth.class), 100);
    }

  public final InstaDownloadFragment fragment;
}
