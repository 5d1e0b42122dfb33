package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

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
    public final void onSuccess(AppUpdateInfo result) {
        Saver_SecondMainActivity activity = this.activity;
        AppUpdateInfo updateInfo = result;
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            try {
                // Request code 123 identifies this flow's result in the activity.
                activity.appUpdateManager.startUpdateFlowForResult(updateInfo, 0, activity, 123);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (updateInfo.installStatus() == 11) {
            activity.showUpdateSnackbar();
        }
    }
}
