/*
 * Titled list of image items, kept by reference, so later additions to the list appear in the
 * group.
 */
package app.ui.model;

import java.util.List;

public class ImageGroup {

    public String title;
    public List<ImageItem> items;

    public ImageGroup(String title, List<ImageItem> items) {
        this.title = title;
        this.items = items;
    }

}
