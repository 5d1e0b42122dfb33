// Stand-in for florent37 RuntimePermission (not served here): asks through Android's own
// runtime permission flow and hands the answer to the accepted or denied callbacks.
package com.github.florent37.runtimepermission;

/** The answer to one ask, handed to the accepted or denied callbacks. */
public class PermissionResult {
    /**
     * The library's result also lists the accepted and denied permissions; this stub's carries
     * none.
     */
    private final RuntimePermission runtimePermission;

    PermissionResult(RuntimePermission runtimePermission) {
        this.runtimePermission = runtimePermission;
    }

    /** Asks for the same permissions again, with the same callbacks. */
    public void askAgain() {
        runtimePermission.ask();
    }
}
