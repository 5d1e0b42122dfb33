/*
 * Click listener for the save button that reads two flags from the create screen's shared
 * preferences. It only calls saveCurrentLayout when PhotoSelected is true and, if isPro is set,
 * the flag stored under the key held in link is also true.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

public final class SaveClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Saver_DpCreateActivity ac = this.activity;

        boolean flag = Saver_DpCreateActivity.preferences.getBoolean("PhotoSelected", false);
        // The preference key is whatever string the static link field holds, so this flag is read
        // per that key.
        boolean fullVersion = Saver_DpCreateActivity.preferences.getBoolean(Saver_DpCreateActivity.link, false);

        if (Saver_DpCreateActivity.isPro) {
            if (!fullVersion) {

                Toast.makeText(ac.getApplicationContext(), "Watch ad to unlock.", Toast.LENGTH_SHORT).show();

                // In the locked case the save icon is reset and nothing is saved, whatever
                // PhotoSelected holds.
                Saver_DpCreateActivity.btnSave.setImageResource(R.drawable.ic_save_01_new);

            } else {
                if (flag) {
                    ac.saveCurrentLayout();
                } else {
                    Toast.makeText(ac.getApplicationContext(), "Please select photo...", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (flag) {
                ac.saveCurrentLayout();
            } else {
                Toast.makeText(ac.getApplicationContext(), "Please select photo...", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public final Saver_DpCreateActivity activity;

    public SaveClickListener(Saver_DpCreateActivity activity) {
        this.activity = activity;
    }
}
