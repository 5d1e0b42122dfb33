/*
 * Base model holding an integer display type, 0 by default, which InstaUserModel inherits.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_models;

public class BannerModel {
    public int display_type = 0;

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }
}
