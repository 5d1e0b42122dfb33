package com.meldelio.postdownloader;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the device's shared storage, which the start sets up ({@link LaunchApp#device}).
 * Files made through {@link #put} or passed to {@link #track} are deleted by {@link #cleanUp}, with the
 * folders under /storage that are left empty and the links the start made.
 */
public final class DeviceStorage {
  static final File ROOT = LaunchApp.STORAGE;
  private static final List<File> made = new ArrayList<>();

  private DeviceStorage() {}

  /** Writes a file as another app would, with the given age in minutes, and tracks it. */
  static File put(File f, byte[] data, int ageMinutes) throws Exception {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), data);
    f.setLastModified(System.currentTimeMillis() - ageMinutes * 60_000L);
    made.add(f);
    return f;
  }

  /** Tracks a file the app is to write. */
  static File track(File f) {
    made.add(f);
    return f;
  }

  static void cleanUp() throws Exception {
    LaunchApp.removeLinks();
    for (File f : made) f.delete();
    made.clear();
    deleteEmptyDirs(new File("/storage"));
  }

  private static void deleteEmptyDirs(File dir) {
    File[] children = dir.listFiles();
    if (children == null) return;
    for (File c : children) deleteEmptyDirs(c);
    dir.delete(); // only succeeds when empty
  }
}
