// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core;

/** Where the kit writes its log lines. */
public interface Logger {
    void d(String tag, String text);
}
