/*
 * Holds profile_pic_url_hd, which getProfile_url returns.
 */
package com.meldelio.postdownloader.saver_model;

public class ModelUser {
    public String profile_pic_url_hd;

    public String getProfile_url() {
        return this.profile_pic_url_hd;
    }
}
