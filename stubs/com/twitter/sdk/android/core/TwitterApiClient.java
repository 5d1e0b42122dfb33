// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.services.StatusesService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Talks to https://api.twitter.com; callbacks run on the main looper. */
public class TwitterApiClient {
    static final String BASE_URL = "https://api.twitter.com/";
    private final Retrofit retrofit;

    TwitterApiClient(TwitterConfig config) {
        TwitterAuthConfig auth = config.twitterAuthConfig;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (auth != null) {
                // The consumer key goes as the bearer token, while the kit obtains a token
                // instead.
                request.header("Authorization", "Bearer " + auth.getConsumerKey());
            }
            if (config.debug && config.logger != null) {
                config.logger.d("Twitter", "GET " + chain.request().url());
            }
            return chain.proceed(request.build());
        }).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    public StatusesService getStatusesService() {
        return retrofit.create(StatusesService.class);
    }
}
