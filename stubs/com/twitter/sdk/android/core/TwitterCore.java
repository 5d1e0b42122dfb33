// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core;

/** Entry point to the API client; needs Twitter.initialize first. */
public class TwitterCore {
    private static TwitterCore instance;
    private final TwitterConfig config;
    private TwitterApiClient apiClient;

    private TwitterCore(TwitterConfig config) {
        this.config = config;
    }

    public static synchronized TwitterCore getInstance() {
        TwitterConfig current = Twitter.getConfig();
        if (instance == null || instance.config != current) {
            instance = new TwitterCore(current);
        }
        return instance;
    }

    public synchronized TwitterApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new TwitterApiClient(config);
        }
        return apiClient;
    }
}
