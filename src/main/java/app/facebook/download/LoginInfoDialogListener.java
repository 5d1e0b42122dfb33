/*
 * Info button of the login bottom sheet on the video screen: it shows a non-cancelable alert
 * explaining why a login is asked for, then closes the bottom sheet.
 */
package app.facebook.download;

import android.app.AlertDialog;
import android.view.View;

public final class LoginInfoDialogListener implements View.OnClickListener {
  public LoginInfoDialogListener(FbVideoFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
    public final void onClick(View v) {
      FbVideoFragment fragment = this.fragment;
      com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
      // The alert is built from fragment.context, so that field must be set when the click
      // happens.
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
      builder.setTitle("Why do you need to login?");
      builder.setMessage("👉 According to Facebook's new requirements,user in some countries need to login to access contents. You will find all downloader apps need login to perform well. \n   👉Private Account Photos, stories, Videos, reels, collections are downloadable after logging in.\n    👉 The website you will login is the Facebook official website. We won't get your information in any way\n    👉 After logging in, Facebook will probably send you an email. And we will save cookies locally to work properly.");
      // The Ok button only dismisses the alert; with setCancelable(false), back presses and
      // outside taps are ignored, so this button is the one way to close it.
      builder.setPositiveButton("Ok", DialogButtonDismissListener.INSTANCE);
      builder.setCancelable(false);
      builder.show();
      // The sheet is closed after the alert is shown, leaving the alert as the remaining dialog.
      dialog.dismiss();
    }

  public final FbVideoFragment fragment;
  public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
}
