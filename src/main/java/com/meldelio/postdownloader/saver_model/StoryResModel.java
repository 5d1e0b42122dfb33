/*
 * Pairs a URL with a file name; the constructor takes the URL first and the name second, and both
 * can be replaced through setters.
 */
package com.meldelio.postdownloader.saver_model;

public class StoryResModel {
    public String FileName;
    public String url;

    public StoryResModel(String url, String fileName) {
        this.url = url;
        this.FileName = fileName;
    }

    public String getFileName() {
        return this.FileName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
