package app.facebook.download;

import android.content.DialogInterface;

/**
 * Shared stateless listener that just closes the dialog whose button was pressed.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
  public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
