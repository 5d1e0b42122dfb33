/*
 * Wraps one NodeModel read from the JSON key "node"; with no setter, only binding or reflection
 * fills it.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EdgeModel implements Serializable {
    @SerializedName("node")
    private NodeModel node;

    public NodeModel getNode() {
        return this.node;
    }
}
