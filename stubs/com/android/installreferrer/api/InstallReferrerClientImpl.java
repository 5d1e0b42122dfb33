// Stand-in for the Play Install Referrer client (com.android.installreferrer:installreferrer).
// The real library is served, but the splash screen sets up the client's connection itself and
// reaches into the client's state, which the library keeps private, so it can't be built against
// the library. This stand-in has the library's names with that state open, for a device without
// the Play Store: the splash looks up the Play Store's referrer service itself, finds none, and
// takes its "not available" path.
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/** The install referrer client; the splash sets up its connection through these fields. */
public class InstallReferrerClientImpl extends InstallReferrerClient {
    /** Client state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState = 0;
    /** The application context used to find and bind the service. */
    public final Context applicationContext;
    /** The connection the splash binds with. */
    public ServiceConnection serviceConnection;
    private IBinder service;

    public InstallReferrerClientImpl(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /** Whether the client is connected. */
    public boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!isReady()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        // Only the Play Store's service can answer this, and it is not on this device.
        throw new RemoteException("The install referrer service can't be queried on this device.");
    }

    /** The connection to the referrer service; reports the setup result to its listener. */
    public final class InstallReferrerServiceConnection implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The library also tells the listener that the service disconnected; this stub tells
            // it nothing.
            service = null;
            clientState = 0;
        }
    }
}
