package com.meldelio.postdownloader.saver_model;

/**
 * One story bucket of the Facebook stories tray: its owner's name and picture and the bucket id
 * that loads its stories. PrefsHelper keeps lists of these as Gson JSON.
 */
public class FbStoryModel {
    public String storyId;
    public String name;
    public String dp;
    public String id;

    public FbStoryModel(String storyId, String name, String dp, String id) {
        this.storyId = storyId;
        this.name = name;
        this.dp = dp;
        this.id = id;
    }

    public String getDp() {
        return this.dp;
    }

    public String getName() {
        return this.name;
    }

    public String getStoryId() {
        return this.storyId;
    }
}
