/*
 * Listener shared as dismissInstance that dismisses the static rateDialog of
 * Saver_ActivitySetting; that field must hold a dialog when a click arrives.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;

/**
 * Rate us popup dismiss.
 */
public final class DismissSettingsDialogListener implements View.OnClickListener {
    public static final DismissSettingsDialogListener dismissInstance = new DismissSettingsDialogListener();

    @Override
    public final void onClick(View view) {
        Saver_ActivitySetting.rateDialog.dismiss();
    }
}
