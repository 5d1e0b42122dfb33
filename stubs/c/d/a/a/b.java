// Stand-in for the Play Install Referrer client (not served under these names), for a device
// without the Play Store. The splash screen drives it under these short names: it looks up the
// Play Store's referrer service itself, finds none, and takes its "not available" path.
package c.d.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/** The install referrer client; the splash sets up its connection through these fields. */
public class b extends a {
    /** Client state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4 = 0;
    /** The application context used to find and bind the service. */
    public final Context b;
    /** The connection the splash binds with. */
    public ServiceConnection d;
    private IBinder service;

    public b(Context context) {
        this.b = context.getApplicationContext();
    }

    /** Whether the client is connected. */
    public boolean b() {
        return a_4 == 2 && service != null && d != null;
    }

    @Override
    public ReferrerDetails a() throws RemoteException {
        if (!b()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        // Only the Play Store's service can answer this, and it is not on this device.
        throw new RemoteException("The install referrer service can't be queried on this device.");
    }

    /** The connection to the referrer service; reports the setup result to its listener. */
    public final class b_2 implements ServiceConnection {
        private final c_2 listener;

        public b_2(c_2 listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            a_4 = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            a_4 = 0;
        }
    }
}
