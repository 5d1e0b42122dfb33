/*
 * Dialog button handler that dismisses the dialog whose button was clicked, whatever the button;
 * it keeps no state, so one shared instance can serve every dialog.
 */
package app.facebook.download;

import android.content.DialogInterface;

public final class DialogButtonDismissListener implements DialogInterface.OnClickListener {
  public static final DialogButtonDismissListener INSTANCE = new DialogButtonDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
