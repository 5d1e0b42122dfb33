// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core.models;

import java.util.List;

/** The encodings a video or animated GIF is served in. */
public class VideoInfo {
    public List<Variant> variants;

    public static class Variant {
        public String url;
    }
}
