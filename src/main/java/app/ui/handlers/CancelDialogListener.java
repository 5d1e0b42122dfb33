/*
 * Stateless dialog button listener that cancels whichever dialog it is attached to, so its one
 * static instance can serve any number of dialogs.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpShareActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int noFlags = Saver_DpShareActivity.NO_FLAGS;
        dialog.cancel();
    }

    public static final CancelDialogListener instance = new CancelDialogListener();

}
