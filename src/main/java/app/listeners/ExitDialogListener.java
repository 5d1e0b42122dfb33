/*
 * Dialog button handler that closes the second main activity and the activities beneath it sharing
 * its affinity, without checking which button fired it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Saver_SecondMainActivity activity;

    public ExitDialogListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
