/*
 * Whenever the fragment's dialog is dismissed, by any route, this clears noInternetShown so that
 * FbVideoFragment may show the dialog again.
 */
package app.facebook.download;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final FbVideoFragment fragment;

    public DialogDismissListener(FbVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.noInternetShown = false;
    }
}
