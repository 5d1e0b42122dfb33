package com.meldelio.postdownloader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

/**
 * The data a test gives the stand-in server (stubs/standin): files under -Dstandin.overlay, named
 * [host]/[path], or [host]/[path]?[raw query] or ?[name=value] of one query or form parameter (which
 * select by it; a path ending in '/' is [path]index.html), served before the run's data (stubs/standin/data).
 */
public final class Served {
  private Served() {}

  public static void serve(String hostAndPath, byte[] body) throws IOException {
    File f = new File(System.getProperty("standin.overlay"), hostAndPath);
    // Creates the host and path folders the first time a name is served.
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), body);
  }

  public static void serve(String hostAndPath, String body) throws IOException {
    serve(hostAndPath, body.getBytes(StandardCharsets.UTF_8));
  }

  /** The run's own data file for [host]/[path], as text. */
  public static String data(String hostAndPath) throws IOException {
    // Reads the run's own data, not the overlay, so a test can compare against what the server
    // answers by default.
    return new String(Files.readAllBytes(new File(System.getProperty("standin.data"), hostAndPath).toPath()),
        StandardCharsets.UTF_8);
  }

  /** Forgets what the tests served (call it in @After). */
  public static void clear() throws IOException {
    File overlay = new File(System.getProperty("standin.overlay"));
    // Nothing has been served yet, so there is nothing to remove.
    if (!overlay.exists()) return;
    try (java.util.stream.Stream<Path> files = Files.walk(overlay.toPath())) {
      // Reverse order puts children before their folders, so each folder is empty when deleted.
      // The overlay folder itself goes last.
      files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }
  }
}
