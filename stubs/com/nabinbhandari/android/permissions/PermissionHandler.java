// Stand-in for nabinbhandari Android Permissions (not served here): asks through Android's own
// runtime permission flow and hands the answer to the PermissionHandler.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/** Hears the answer of Permissions.check. */
public abstract class PermissionHandler {
    /** Every asked permission is granted. */
    public abstract void onGranted();

    /** Some permissions were refused; does nothing unless overridden. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
