/*
 * Sorts files newest first by comparing f2's lastModified with f1's. For example, f1 at 100 and f2
 * at 200 give a positive result, so f2 sorts ahead of f1.
 */
package app.listeners;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator<File> {
    public static final FileDateComparator instance = new FileDateComparator();

    @Override
    public final int compare(File f1, File f2) {
        Long lastModified = f2.lastModified();
        return lastModified.compareTo(f1.lastModified());
    }
}
