/*
 * Click listener that opens the settings activity on top of the second main activity. The second
 * main activity stays on the back stack, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class SecondMainSettingsClickListener implements View.OnClickListener {
    public final Saver_SecondMainActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, Saver_ActivitySetting.class));
    }

    public SecondMainSettingsClickListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

}
