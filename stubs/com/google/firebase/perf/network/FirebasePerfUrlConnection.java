// Stand-in for Firebase Performance Monitoring (not served here): connections are not measured.
package com.google.firebase.perf.network;

/** Wraps URL connections for timing; here the connection is handed back unchanged. */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
