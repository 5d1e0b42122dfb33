/*
 * Handles a successful Play Core update check for Saver_SecondMainActivity. When an update is
 * available and may be installed as flexible, it starts that flow through the activity's
 * appUpdateManager. Otherwise, if an update has already finished downloading, it asks the activity
 * to show its update snackbar.
 */
package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * AppUpdateSuccessListener.java — App update check result callback in Saver_SecondMainActivity.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {


    public final Saver_SecondMainActivity activity;

    public AppUpdateSuccessListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        // Both conditions must hold, so an available update that does not allow the flexible type
        // falls through to the install-status check.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, 123);
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the update intent is only logged, and the check ends with no
                // prompt.
                e.printStackTrace();
            }
        } else if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
