package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a post's image; the list runs from smallest to largest.
 */
public class DisplayResourceModel implements Serializable {
    @SerializedName("src")
    private String src;

    public String getSrc() {
        return this.src;
    }
}
