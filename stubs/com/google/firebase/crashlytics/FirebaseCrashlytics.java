// Stand-in for Firebase Crashlytics (not served here): no crash reports are sent.
package com.google.firebase.crashlytics;

/** The crash reporting entry point; one instance per process, reporting nothing. */
public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }
}
