package app.listeners;

import c.j.b.g.a.a.b;
import c.j.b.g.a.c.a;

import com.google.android.play.core.install.InstallState;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * In-App Update state listener.
 */
public final class AppUpdateStateListener implements a {
    public final Saver_SecondMainActivity activity;

    public AppUpdateStateListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        // The listener is typed as Object, so the cast assumes only install states are delivered.
        InstallState installState = (InstallState) obj;
        // 11: update downloaded, 4: update installed
        if (installState.c() == 11) {
            activity.showUpdateSnackbar();
        } else if (installState.c() == 4) {
            b updateManager = activity.appUpdateManager;
            // The manager may not exist yet, so it is only used when present.
            if (updateManager != null) {
                updateManager.a(activity.installStateListener);
            }
        }
    }
}
