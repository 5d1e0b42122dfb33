// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core;

import android.util.Log;

/** Logs to logcat the lines at or above its level (android.util.Log priorities). */
public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void d(String tag, String text) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, text);
        }
    }
}
