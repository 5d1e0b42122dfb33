/*
 * Mutable holder for one image's category name, selection flag and preview value.
 */
package app.ui.model;

public class ImageItem {

    public String categoryName;
    public Boolean selected;
    public String preview;

}
