// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core;

import retrofit2.Response;

/** A successful API answer: the parsed body and the HTTP response. */
public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
