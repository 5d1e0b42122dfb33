/*
 * Makes a view's click behave like the system Back key by calling onBackPressed on the
 * Saver_ActivityExit it holds.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityExit;

public final class BackPressListener implements View.OnClickListener {
    public final Saver_ActivityExit activity;

    public BackPressListener(Saver_ActivityExit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
