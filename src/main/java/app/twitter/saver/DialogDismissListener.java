/*
 * Clears the fragment's dialogShown flag whenever the attached dialog is dismissed, whether by a
 * button, the back key or code.
 */
package app.twitter.saver;

import android.content.DialogInterface;

/**
 * Dismiss listener for dialogs
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final TwitterSaverFragment fragment;

    public DialogDismissListener(TwitterSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.dialogShown = false;
    }
}
