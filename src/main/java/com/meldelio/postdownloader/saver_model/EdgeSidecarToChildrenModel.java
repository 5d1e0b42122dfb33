package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The children of a multi-item post.
 */
public class EdgeSidecarToChildrenModel implements Serializable {
    @SerializedName("edges")
    private List<EdgeModel> edges;

    public List<EdgeModel> getEdges() {
        return this.edges;
    }
}
