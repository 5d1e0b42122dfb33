/*
 * Click handler that requests write and read external storage permissions only when the activity
 * reports it lacks them.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionListener implements View.OnClickListener {
    public final Saver_SecondMainActivity activity;

    public StoragePermissionListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.hasStoragePermissions()) {
            // The activity's permission result callback receives request code 200, which tells
            // this request apart from others.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
        }
    }
}
