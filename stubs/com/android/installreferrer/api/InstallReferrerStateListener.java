// Stand-in for the Play Install Referrer client (com.android.installreferrer:installreferrer).
// The real library is served, but the splash screen sets up the client's connection itself and
// reaches into the client's state, which the library keeps private, so it can't be built against
// the library. This stand-in has the library's names with that state open, for a device without
// the Play Store.
package com.android.installreferrer.api;

/** Hears how the connection setup ended: 0 ok, 1 service unavailable, 2 not supported, 3 developer error, 4 permission error. */
public interface InstallReferrerStateListener {
    /**
     * Unlike the library's, this stub has no onInstallReferrerServiceDisconnected.
     */
    void onInstallReferrerSetupFinished(int responseCode);
}
