/*
 * Top-level response bound by getFullDetailInfoApi, exposing only the "reel_feed" object as a
 * FeedReelModel.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullDetailModel implements Serializable {

    @SerializedName("reel_feed")
    private FeedReelModel reel_feed;

    public FeedReelModel getReel_feed() {
        return this.reel_feed;
    }
}
