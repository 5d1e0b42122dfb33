package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image candidate with its url.
 */
public class CandidatesModel implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return this.url;
    }
}
