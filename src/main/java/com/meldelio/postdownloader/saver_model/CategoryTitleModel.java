/*
 * Holds one tag entry for display: its name, an Android Drawable icon, a category and the tag
 * text. It is filled by the four-argument constructor or by the no-argument one and the setters.
 */
package com.meldelio.postdownloader.saver_model;

import android.graphics.drawable.Drawable;

public class CategoryTitleModel {
    public String tag;
    public String tagCategory;
    public Drawable tagIcon;
    public String tagName;

    public CategoryTitleModel() {
    }

    /**
     * Parameters run name, icon, category, tag, so callers passing strings positionally must put
     * the category before the tag; swapping the two compiles without error.
     */
    public CategoryTitleModel(String tagName, Drawable tagIcon, String tagCategory, String tag) {
        this.tagName = tagName;
        this.tagIcon = tagIcon;
        this.tagCategory = tagCategory;
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTagCategory() {
        return this.tagCategory;
    }

    public Drawable getTagIcon() {
        return this.tagIcon;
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

    public void setTagIcon(Drawable tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
