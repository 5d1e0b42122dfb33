// Stand-in for Firebase Analytics (not served here): nothing is recorded or sent.
package com.google.firebase.analytics;

import android.content.Context;

/** The analytics entry point; one instance per process, recording nothing. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored here.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
