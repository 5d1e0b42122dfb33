// Stand-in for Twitter Kit (not served here): a small client that really fetches a tweet from the
// Twitter API host and parses its media with Gson.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

/** One attached photo, video or animated GIF. */
public class MediaEntity {
    /** "photo", "video" or "animated_gif". */
    public String type;
    @SerializedName("media_url_https")
    public String mediaUrlHttps;
    @SerializedName("video_info")
    public VideoInfo videoInfo;
}
