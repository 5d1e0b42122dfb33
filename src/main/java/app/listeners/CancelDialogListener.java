/*
 * Negative-button handler shared through the single cancelInstance. It cancels the dialog it is
 * attached to and changes no stored login state.
 */
package app.listeners;

import android.content.DialogInterface;

import com.meldelio.postdownloader.saver_activity.Saver_InstaStoriesActivity;

/**
 * Cancels the logout prompt.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener cancelInstance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        int counter = Saver_InstaStoriesActivity.counter;
        dialog.cancel();
    }
}
