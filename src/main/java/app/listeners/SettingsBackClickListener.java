/*
 * Makes the settings header's back control call the activity's onBackPressed, so it behaves the
 * same as the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;

/**
 * Header back press.
 */
public final class SettingsBackClickListener implements View.OnClickListener {
    public final Saver_ActivitySetting activity;

    public SettingsBackClickListener(Saver_ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
