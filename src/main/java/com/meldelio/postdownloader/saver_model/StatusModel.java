/*
 * Describes one file entry: a full path fixed at construction, a replaceable path, an integer
 * type, a long date and a pos field that the constructor does not set.
 */
package com.meldelio.postdownloader.saver_model;

public class StatusModel {
    public long date;
    /**
     * Being final, full_path can't change after construction, while path, type and date each have
     * setters.
     */
    public final String full_path;
    public String path;
    /**
     * pos starts at 0 and has no accessor, so code assigns it directly.
     */
    public int pos;
    public int type;

    public StatusModel(String full_path, String path, int type, long date) {
        this.full_path = full_path;
        this.path = path;
        this.type = type;
        this.date = date;
    }

    public long getDate() {
        return this.date;
    }

    public String getFull_path() {
        return this.full_path;
    }

    public String getPath() {
        return this.path;
    }

    public int getType() {
        return this.type;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }
}
