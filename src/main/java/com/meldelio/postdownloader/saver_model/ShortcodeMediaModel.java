/*
 * Binds a single media object: a video flag and URL, a list of display resources, a display URL
 * and an edge_sidecar_to_children block that holds child entries.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShortcodeMediaModel implements Serializable {

    @SerializedName("display_resources")
    private List<DisplayResourceModel> display_resources;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("is_video")
    private boolean is_video;
    /**
     * Left null when the JSON lacks this key, so callers check it before reading children.
     */
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildrenModel edge_sidecar_to_children;
    @SerializedName("display_url")
    private String display_url;

    public List<DisplayResourceModel> getDisplay_resources() {
        return this.display_resources;
    }

    public EdgeSidecarToChildrenModel getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
