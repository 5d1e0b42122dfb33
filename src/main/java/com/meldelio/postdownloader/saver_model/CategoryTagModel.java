/*
 * Mutable holder for a tag string with its display name and category, filled either by the
 * three-argument constructor or by the no-argument one plus setters.
 */
package com.meldelio.postdownloader.saver_model;

public class CategoryTagModel {
    public String tag;
    public String tagCategory;
    public String tagName;

    public CategoryTagModel() {
    }

    /**
     * Arguments run name, category, tag, which is not the field order, so positional calls must
     * follow this signature.
     */
    public CategoryTagModel(String tagName, String tagCategory, String tag) {
        this.tagName = tagName;
        this.tagCategory = tagCategory;
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTagCategory() {
        return this.tagCategory;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
