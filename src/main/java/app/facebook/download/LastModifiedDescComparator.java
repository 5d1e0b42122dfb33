/*
 * Orders File objects by lastModified, newest first, by comparing the second file's boxed time
 * with the first's. A missing file reports 0, so it sorts last.
 */
package app.facebook.download;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedDescComparator implements Comparator {
    public static final LastModifiedDescComparator INSTANCE = new LastModifiedDescComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        return Long.valueOf(((File) obj2).lastModified()).compareTo(((File) obj1).lastModified());
    }
}
