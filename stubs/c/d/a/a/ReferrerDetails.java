// Stand-in for the Play Install Referrer client (not served under these names), for a device
// without the Play Store. The splash screen drives it under these short names.
package c.d.a.a;

import android.os.Bundle;

/** The referrer details; the splash reads "install_referrer" from the bundle. */
public class ReferrerDetails {
    public final Bundle a;

    public ReferrerDetails(Bundle bundle) {
        this.a = bundle;
    }
}
