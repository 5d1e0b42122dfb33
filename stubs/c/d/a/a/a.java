// Stand-in for the Play Install Referrer client (not served under these names), for a device
// without the Play Store. The splash screen drives it under these short names.
package c.d.a.a;

import android.os.RemoteException;

/** The install referrer client. */
public abstract class a {
    /** Returns the install referrer details; needs a connected client. */
    public abstract ReferrerDetails a() throws RemoteException;
}
