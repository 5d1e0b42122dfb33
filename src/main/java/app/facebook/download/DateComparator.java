/*
 * Orders StatusModel items newest first by getDate; the fragment passed to the constructor is
 * ignored.
 */
package app.facebook.download;

import com.meldelio.postdownloader.saver_model.StatusModel;

import java.util.Comparator;

public class DateComparator implements Comparator<StatusModel> {
    public DateComparator(StatusImagesFragment fragment) {
    }

    public int compare(StatusModel obj1, StatusModel obj2) {
        // The arguments are swapped: for dates 5 and 9, compare(5, 9) is positive, so 9 sorts
        // first.
        return Long.compare(obj2.getDate(), obj1.getDate());
    }
}
