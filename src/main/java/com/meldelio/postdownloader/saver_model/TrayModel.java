/*
 * Binds one tray entry from JSON: a string id and a nested UserModel under the key "user"; setId
 * can overwrite the id later.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrayModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("user")
    private UserModel user;

    public String getId() {
        return this.id;
    }

    public UserModel getUser() {
        return this.user;
    }

    public void setId(String id) {
        this.id = id;
    }
}
