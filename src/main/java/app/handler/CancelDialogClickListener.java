/*
 * Dialog button handler that closes its dialog by cancelling it; a single shared instance is
 * enough because the listener keeps no state.
 */
package app.handler;

import android.content.DialogInterface;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
   public static final CancelDialogClickListener instance = new CancelDialogClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int defaultInt = Saver_ActivityDpImageShow.DEFAULT_INT;
      dialog.cancel();
   }
}
