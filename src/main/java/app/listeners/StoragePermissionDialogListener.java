/*
 * Dialog button handler for Saver_SecondMainActivity. On API 23 and above it requests the write
 * and read external storage permissions with request code 200 and hides the activity's
 * permissionLayout. Below API 23 it does nothing, because those versions grant these permissions
 * at install time.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * Requests storage permissions and hides the permission layout.
 */
public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final Saver_SecondMainActivity activity;

    public StoragePermissionDialogListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
            // The layout is hidden as soon as the request is made, before the user answers it.
            activity.permissionLayout.setVisibility(View.GONE);
        }
    }
}
