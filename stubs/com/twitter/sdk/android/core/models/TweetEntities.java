// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core.models;

import java.util.List;

/** A tweet's entities; only its media are read here. */
public class TweetEntities {
    public List<MediaEntity> media;
}
