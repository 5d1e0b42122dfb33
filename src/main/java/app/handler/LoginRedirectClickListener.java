/*
 * Dialog button handler that dismisses the dialog while the activity is still running. It then
 * opens the login screen for a result, with the boolean extra "LogIn" set to true.
 */
package app.handler;

import android.content.DialogInterface;
import android.content.Intent;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

public final class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Saver_ActivityDpImageShow activity = this.activity;
        if (!activity.isFinishing()) {
            dialogInterface.dismiss();
        }
        Intent intent = new Intent(activity, Saver_ActivityLoginAuth.class);
        intent.putExtra("LogIn", true);
        // Request code 10 identifies this launch when the login screen returns its result to the
        // activity.
        activity.startActivityForResult(intent, 10);
    }

    public LoginRedirectClickListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }
}
