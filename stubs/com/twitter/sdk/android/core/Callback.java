// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core;

import retrofit2.Call;
import retrofit2.Response;

/** Turns a Retrofit answer into success(Result) or failure(TwitterException). */
public abstract class Callback<T> implements retrofit2.Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            success(new Result<>(response.body()));
        } else {
            failure(new TwitterException("HTTP request failed, Status: " + response.code()));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        failure(new TwitterException("Request Failure", t));
    }
}
