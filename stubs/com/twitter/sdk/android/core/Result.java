// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core;

/** A successful API answer: the parsed body. */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
