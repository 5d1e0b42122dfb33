package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user's story tray: one entry per user with a story.
 */
public class StoryModel implements Serializable {
    @SerializedName("tray")
    private List<TrayModel> tray;

    public List<TrayModel> getTray() {
        return this.tray;
    }
}
