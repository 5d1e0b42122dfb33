/*
 * Info button of the login dialog: it opens an alert explaining why a login is asked for, then
 * closes the fragment's login dialog.
 */
package app.facebook.download;

import android.app.AlertDialog;
import android.view.View;

import com.meldelio.postdownloader.R;

public final class InstagramLoginInfoListener implements View.OnClickListener {
  public InstagramLoginInfoListener(InstaDownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    InstaDownloadFragment fragment = this.fragment;
    // The alert is built against requireActivity, so a detached fragment throws here before the
    // login dialog is dismissed.
    new AlertDialog.Builder(fragment.requireActivity()).setTitle("Why do you need to login?")
        .setMessage("👉 According to instagram's new requirements,user in some countries need to login to access contents. You will find all downloader apps need login to perform well. \n   👉Posts, stories, highlights, IGTV, reels, collections are downloadable after logging in.\n    👉 The website you will login is the Instagram official website. We won't get your information in any way\n    👉 After logging in, Instagram will probably send you an email. And we will save cookies locally to work properly.")
        .setIcon(fragment.getResources().getDrawable(R.drawable.img_message)).setPositiveButton("Ok", IncrementClickListener.INSTANCE).show();
    // The dismiss runs after the alert is shown; the alert is a separate window, so it stays up.
    fragment.loginDialog.dismiss();
  }

  /**
   * Supplies the activity, the resources and loginDialog, which must be non-null when the button
   * is clicked.
   */
  public final InstaDownloadFragment fragment;
}
