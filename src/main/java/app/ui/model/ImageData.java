/*
 * Plain holder for an image path, folder name and count; toString falls back to Object's default
 * form when imagePath is null or empty.
 */
package app.ui.model;

import android.text.TextUtils;

public class ImageData {

    public String imagePath;
    public String folderName;
    public int  imageCount = 0;

    @Override
    public String toString() {
        return TextUtils.isEmpty(imagePath)
                ? super.toString()
                : "ImageData { imagePath=" + imagePath +
                ",folderName="+folderName+
                ",imageCount="+imageCount+
                " }";
    }
}
