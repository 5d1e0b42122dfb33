/*
 * Holds a category name and its hashtags, kept as a single String rather than a list, so any
 * splitting falls to the caller.
 */
package com.meldelio.postdownloader.saver_model;

public class TagCategoryModel {
    public String Hashtags;
    public String Name;

    public String getHashtags() {
        return this.Hashtags;
    }

    public String getName() {
        return this.Name;
    }

    public void setHashtags(String hashtags) {
        this.Hashtags = hashtags;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
