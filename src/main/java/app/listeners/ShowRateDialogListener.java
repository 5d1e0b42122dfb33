/*
 * Shows the shared static rate dialog from the settings screen only when it is not already visible
 * and the activity is not finishing. This avoids stacking the dialog or showing it on a closing
 * window.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;

public final class ShowRateDialogListener  implements View.OnClickListener{
    public final Saver_ActivitySetting activity;

    public ShowRateDialogListener(Saver_ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!Saver_ActivitySetting.rateDialog.isShowing() && !this.activity.isFinishing()) {
            Saver_ActivitySetting.rateDialog.show();
        }
    }
}
