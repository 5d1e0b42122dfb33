// Stand-in for nabinbhandari Android Permissions (not served here): asks through Android's own
// runtime permission flow and hands the answer to the PermissionHandler.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Checks permissions and asks for the missing ones. */
public class Permissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private Permissions() {
    }

    /**
     * Already granted: onGranted runs at once. Else, from an activity, the system asks the user
     * and the answer comes back to the handler.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        // Rationale and options are ignored, while the library can show the rationale first.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        // Other contexts never hear back, unlike the library, which asks through its own activity.
        if (context instanceof ComponentActivity) {
            ComponentActivity activity = (ComponentActivity) context;
            String key = "permissions_" + NEXT_KEY.getAndIncrement();
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> answers) -> {
                        launcher[0].unregister();
                        ArrayList<String> denied = new ArrayList<>();
                        for (String permission : missing) {
                            if (!Boolean.TRUE.equals(answers.get(permission))) {
                                denied.add(permission);
                            }
                        }
                        if (denied.isEmpty()) {
                            handler.onGranted();
                        } else {
                            handler.onDenied(context, denied);
                        }
                    });
            launcher[0].launch(asked);
        }
    }

    /** How the rationale and settings dialogs read; the defaults are used here. */
    public static class Options {
    }
}
