package app.saver.core.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;
import com.status.app.listeners.RateUsSubmitListener;

/**
 * Submit button of the settings screen's rate dialog: the home screen's rule, on this dialog.
 */
public final class RateSubmitClickListener implements View.OnClickListener {
    public final Saver_ActivitySetting activity;

    public RateSubmitClickListener(Saver_ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The shared submit rule gets this screen's static dialog, so both screens behave alike.
        RateUsSubmitListener.submit(activity, Saver_ActivitySetting.rateDialog);
    }
}
