/*
 * Binds a user object from JSON with full_name, a numeric pk and profile_pic_url, read-only after
 * binding since only getters exist.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {
    @SerializedName("full_name")
    private String full_name;
    /**
     * pk is a primitive long, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("pk")
    private long pk;
    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    public String getFull_name() {
        return this.full_name;
    }

    public long getPk() {
        return this.pk;
    }

    public String getProfile_pic_url() {
        return this.profile_pic_url;
    }
}
