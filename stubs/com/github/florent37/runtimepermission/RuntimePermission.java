// Stand-in for florent37 RuntimePermission (not served here): asks through Android's own
// runtime permission flow and hands the answer to the accepted or denied callbacks.
package com.github.florent37.runtimepermission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.runtimepermission.callbacks.AcceptedCallback;
import com.github.florent37.runtimepermission.callbacks.DeniedCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Asks the activity's user for a set of permissions. */
public class RuntimePermission {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final List<String> permissionsToRequest = new ArrayList<>();
    private final List<AcceptedCallback> acceptedCallbacks = new ArrayList<>();
    private final List<DeniedCallback> deniedCallbacks = new ArrayList<>();

    public RuntimePermission(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Sets the permissions to ask for, replacing any set before. */
    public RuntimePermission request(List<String> permissions) {
        permissionsToRequest.clear();
        permissionsToRequest.addAll(permissions);
        return this;
    }

    public RuntimePermission onAccepted(AcceptedCallback callback) {
        acceptedCallbacks.add(callback);
        return this;
    }

    public RuntimePermission onDenied(DeniedCallback callback) {
        deniedCallbacks.add(callback);
        return this;
    }

    /** Already granted: the accepted callbacks run at once; else the system asks the user. */
    public void ask() {
        List<String> missing = new ArrayList<>();
        for (String permission : new LinkedHashSet<>(permissionsToRequest)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(true);
            return;
        }
        String key = "runtimepermission_" + NEXT_KEY.getAndIncrement();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> answers) -> {
                    launcher[0].unregister();
                    boolean allGranted = true;
                    for (String permission : missing) {
                        allGranted &= Boolean.TRUE.equals(answers.get(permission));
                    }
                    deliver(allGranted);
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private void deliver(boolean allGranted) {
        PermissionResult result = new PermissionResult(this);
        if (allGranted) {
            for (AcceptedCallback callback : acceptedCallbacks) {
                callback.onAccepted(result);
            }
        } else {
            // A permanent refusal also lands here, as this stub has no onForeverDenied callbacks
            // like the library's.
            for (DeniedCallback callback : deniedCallbacks) {
                callback.onDenied(result);
            }
        }
    }
}
