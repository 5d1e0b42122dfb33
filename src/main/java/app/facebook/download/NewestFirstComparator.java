/*
 * Orders File objects newest first by comparing the second file's lastModified with the first's;
 * callers share the NEWEST_FIRST instance.
 */
package app.facebook.download;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator {
    public static final NewestFirstComparator NEWEST_FIRST = new NewestFirstComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        return Long.compare(((File) obj2).lastModified(), ((File) obj1).lastModified());
    }
}
