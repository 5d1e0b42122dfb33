// Stand-in for the Play Install Referrer client (com.android.installreferrer:installreferrer).
// The real library is served, but the splash screen sets up the client's connection itself and
// reaches into the client's state, which the library keeps private, so it can't be built against
// the library. This stand-in has the library's names with that state open, for a device without
// the Play Store.
package com.android.installreferrer.api;

import android.os.Bundle;

/** The referrer details; the splash reads "install_referrer" from the bundle. */
public class ReferrerDetails {
    /**
     * The library's details have getters such as getInstallReferrer(); this stub has none.
     */
    public final Bundle originalBundle;

    public ReferrerDetails(Bundle bundle) {
        this.originalBundle = bundle;
    }
}
