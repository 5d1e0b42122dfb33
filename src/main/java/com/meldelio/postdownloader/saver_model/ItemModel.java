/*
 * Binds one feed item: a string id, an integer media type, a list of video versions and an image
 * version block, each mapped from the JSON key named in its annotation.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemModel implements Serializable {
    /**
     * The media type stays a raw int with no constants declared here, so callers compare it to
     * numbers themselves.
     */
    @SerializedName("media_type")
    private int media_type;

    @SerializedName("id")
    private String id;
    @SerializedName("video_versions")
    private ArrayList<VersionVideoModel> video_versions;
    @SerializedName("image_versions2")
    private ImageVersionModel image_versions2;

    public String getId() {
        return this.id;
    }

    public ImageVersionModel getImage_versions2() {
        return this.image_versions2;
    }

    public int getMedia_type() {
        return this.media_type;
    }

    /**
     * Gson leaves this null when the JSON has no video_versions key, so check before iterating.
     */
    public ArrayList<VersionVideoModel> getVideo_versions() {
        return video_versions;
    }

    public void setId(String id) {
        this.id = id;
    }

}
