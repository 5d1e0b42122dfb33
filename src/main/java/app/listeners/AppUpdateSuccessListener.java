package app.listeners;

import android.content.IntentSender;

import c.j.b.e.k.f_2;
import c.j.b.g.a.a.a;
import c.j.b.g.a.a.c_2;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * AppUpdateSuccessListener.java — App update check result callback in Saver_SecondMainActivity.
 */
public final class AppUpdateSuccessListener implements f_2 {


    public final Saver_SecondMainActivity activity;

    public AppUpdateSuccessListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Saver_SecondMainActivity activity = this.activity;
        a updateInfo = (a) result;
        if (updateInfo.a == 2 && updateInfo.a(c_2.c(0)) != null) {
            try {
                // Request code 123 identifies this flow's result in the activity.
                activity.appUpdateManager.e(updateInfo, 0, activity, 123);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (updateInfo.b == 11) {
            activity.showUpdateSnackbar();
        }
    }
}
