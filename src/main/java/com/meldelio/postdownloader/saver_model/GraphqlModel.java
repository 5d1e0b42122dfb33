package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The response carries either a post (shortcode_media) or a user. The absent one stays null.
 */
public class GraphqlModel implements Serializable {
    @SerializedName("shortcode_media")
    private ShortcodeMediaModel shortcode_media;
    @SerializedName("user")
    public ModelUser model_user;

    public ShortcodeMediaModel getShortcode_media() {
        return this.shortcode_media;
    }

    /**
     * The field name differs from the JSON key "user", which is set only through the annotation.
     */
    public ModelUser getUser() {
        return model_user;
    }
}
