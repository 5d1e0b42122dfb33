/*
 * Orders files by last-modified time, newest first, by comparing the second file's time with the
 * first; a shared instance is exposed for reuse.
 */
package app.twitter.saver;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator<File> {

    public static final NewestFirstComparator instance =
            new NewestFirstComparator();

    @Override
    public int compare(File o1, File o2) {
        Long time1 = o1.lastModified();
        Long time2 = o2.lastModified();

        return time2.compareTo(time1);
    }
}
