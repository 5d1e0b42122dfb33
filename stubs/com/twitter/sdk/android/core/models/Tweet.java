// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

/** A tweet, with the entities the app reads its media from. */
public class Tweet {
    public TweetEntities entities;
    @SerializedName("extended_entities")
    public TweetEntities extendedEntities;
}
