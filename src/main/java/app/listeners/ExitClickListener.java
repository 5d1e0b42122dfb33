/*
 * Click handler that calls finishAffinity on the exit activity, finishing it and the activities
 * below it in the task that share its affinity.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityExit;

public final class ExitClickListener implements View.OnClickListener {
    public final Saver_ActivityExit activity;

    public ExitClickListener(Saver_ActivityExit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishAffinity();
    }
}
