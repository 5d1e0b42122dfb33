/*
 * Orders files by last-modified time, newest first; the comparator holds no state, so one shared
 * instance serves all sorts.
 */
package app.facebook.download;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator {
    public static final FileDateComparator instance = new FileDateComparator();

    public final int compare(Object o, Object o2) {
        File file1 = (File) o;
        File file2 = (File) o2;
        // Newest file first
        return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
    }
}
