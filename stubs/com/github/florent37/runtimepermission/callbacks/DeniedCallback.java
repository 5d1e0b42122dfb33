// Stand-in for florent37 RuntimePermission (not served here): asks through Android's own
// runtime permission flow and hands the answer to the accepted or denied callbacks.
package com.github.florent37.runtimepermission.callbacks;

import com.github.florent37.runtimepermission.PermissionResult;

/** Hears that at least one asked permission was refused. */
public interface DeniedCallback {
    void onDenied(PermissionResult result);
}
