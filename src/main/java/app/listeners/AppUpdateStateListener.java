/*
 * Reacts to in-app update install states for Saver_SecondMainActivity. A finished download asks
 * the activity to show its update snackbar. A finished install unregisters the activity's
 * installStateListener from its appUpdateManager. Other statuses, such as downloading or failed,
 * are ignored.
 */
package app.listeners;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * In-App Update state listener.
 */
public final class AppUpdateStateListener implements InstallStateUpdatedListener {
    public final Saver_SecondMainActivity activity;

    public AppUpdateStateListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // Called by the update manager for each change of the install state.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            AppUpdateManager updateManager = activity.appUpdateManager;
            // The manager can be null here, and then the unregister step is skipped.
            if (updateManager != null) {
                updateManager.unregisterListener(activity.installStateListener);
            }
        }
    }
}
