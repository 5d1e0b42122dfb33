package com.meldelio.postdownloader.saver_model;

import java.io.Serializable;

/**
 * A queued download: the media url (path), the file name to save it under and its type ("photo" or "video").
 */
public class DownloadModel implements Serializable {
    private String path;
    private String name;
    private String type;

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
