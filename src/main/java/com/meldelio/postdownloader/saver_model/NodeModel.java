/*
 * Binds one node of an edge list: a video flag, a video URL and a list of display resources.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NodeModel implements Serializable {
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("display_resources")
    private List<DisplayResourceModel> display_resources;
    /**
     * A missing is_video key leaves the primitive at false, and a missing video_url key leaves
     * that field null.
     */
    @SerializedName("is_video")
    private boolean is_video;

    public List<DisplayResourceModel> getDisplay_resources() {
        return this.display_resources;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
