/*
 * Plain holder for one folder entry: its name, its path, a folder image string and an item count,
 * each set and read through its own setter and getter.
 */
package com.meldelio.postdownloader.saver_model;

public class FolderItemModel {
    public String FolderImage;
    public String FolderPath;
    public String Foldername;
    /**
     * The count is stored as a String, so callers must parse it before doing arithmetic, and
     * nothing here ties it to the folder's contents.
     */
    public String TotalItem;

    public String getFolderImage() {
        return this.FolderImage;
    }

    public String getFolderPath() {
        return this.FolderPath;
    }

    public String getFoldername() {
        return this.Foldername;
    }

    public String getTotalItem() {
        return this.TotalItem;
    }

    public void setFolderImage(String folderImage) {
        this.FolderImage = folderImage;
    }

    public void setFolderPath(String folderPath) {
        this.FolderPath = folderPath;
    }

    public void setFoldername(String foldername) {
        this.Foldername = foldername;
    }

    public void setTotalItem(String totalItem) {
        this.TotalItem = totalItem;
    }
}
