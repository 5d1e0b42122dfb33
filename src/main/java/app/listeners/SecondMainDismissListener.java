/*
 * Listener shared as dismissInstance that dismisses the static rateDialog of
 * Saver_SecondMainActivity; the field must be set before any click reaches it.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * Rate us dialog dismiss.
 */
public final class SecondMainDismissListener implements View.OnClickListener {
    public static final SecondMainDismissListener dismissInstance = new SecondMainDismissListener();

    @Override
    public final void onClick(View view) {
        Saver_SecondMainActivity.rateDialog.dismiss();
    }
}
