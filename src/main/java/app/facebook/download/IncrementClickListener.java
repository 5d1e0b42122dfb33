/*
 * Stateless dialog click handler that adds one to the shared AppSettings.clickCount on each press
 * of any button using INSTANCE.
 */
package app.facebook.download;

import android.content.DialogInterface;

import app.brinonex.AppSettings;

public final class IncrementClickListener implements DialogInterface.OnClickListener {
    public static final IncrementClickListener INSTANCE = new IncrementClickListener();

    public IncrementClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        AppSettings.clickCount++;
    }
}
