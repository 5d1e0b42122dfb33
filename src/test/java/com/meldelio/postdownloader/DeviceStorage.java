package com.meldelio.postdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Test helper: the device's shared storage as the app's code expects it. External storage is
 * /storage/emulated/0 (the paths the code writes literally), the primary volume the folder picker is
 * built from exists, and the system's external-storage documents provider answers the app's SAF calls.
 * Files made through {@link #put} or passed to {@link #track} are deleted by {@link #cleanUp}, with the
 * folders under /storage that are left empty.
 */
public final class DeviceStorage {
  static final File ROOT = new File("/storage/emulated/0");
  private static final List<File> made = new ArrayList<>();

  private DeviceStorage() {}

  static void setUp() throws Exception {
    forgetFileProviderRoots();
    ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
    ShadowEnvironment.setExternalStoragePublicDirectory(ROOT.toPath());
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
        new StorageVolumeBuilder("emulated;0", ROOT, "Internal storage", Process.myUserHandle(),
            Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    ProviderInfo info = new ProviderInfo();
    info.authority = "com.android.externalstorage.documents";
    Robolectric.buildContentProvider(Documents.class).create(info);
  }

  /** Writes a file as another app would, with the given age in minutes, and tracks it. */
  static File put(File f, byte[] data, int ageMinutes) throws Exception {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), data);
    f.setLastModified(System.currentTimeMillis() - ageMinutes * 60_000L);
    made.add(f);
    return f;
  }

  /** Puts a file in a folder the user granted as the SAF tree {@code tree}, readable by its document URI. */
  static File putDocument(String tree, File f, byte[] data, int ageMinutes) throws Exception {
    put(f, data, ageMinutes);
    streams(DocumentsContract.buildDocumentUriUsingTree(Uri.parse(tree),
        "primary:" + ROOT.toPath().relativize(f.toPath())), f);
    return f;
  }

  /** Tracks a file the app is to write, which it may write through the resolver as a file:// URI. */
  static File track(File f) {
    made.add(f);
    streams(Uri.fromFile(f), f);
    return f;
  }

  /**
   * The resolver reads and writes {@code uri} as the file f. (It would go through a
   * ParcelFileDescriptor, whose close fails on this JVM unless java.io is opened to Robolectric.)
   */
  private static void streams(Uri uri, File f) {
    ShadowContentResolver r = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
    r.registerInputStreamSupplier(uri, () -> unchecked(() -> new FileInputStream(f)));
    r.registerOutputStreamSupplier(uri, () -> unchecked(() -> new FileOutputStream(f)));
  }

  interface Opener<T> {
    T open() throws IOException;
  }

  private static <T> T unchecked(Opener<T> o) {
    try {
      return o.open();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  static void cleanUp() throws Exception {
    forgetFileProviderRoots();
    for (File f : made) f.delete();
    made.clear();
    deleteEmptyDirs(new File("/storage"));
  }

  /**
   * FileProvider keeps the roots it first resolved for the whole process; one test JVM runs many
   * app starts, each with its own external storage, so each start resolves them afresh.
   */
  private static void forgetFileProviderRoots() throws Exception {
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  private static void deleteEmptyDirs(File dir) {
    File[] children = dir.listFiles();
    if (children == null) return;
    for (File c : children) deleteEmptyDirs(c);
    dir.delete(); // only succeeds when empty
  }

  /**
   * The system's documents provider for shared storage, reduced to what the app asks of it: a
   * document's type and a folder's children (bytes: see {@link #streams}). A document id "primary:<path>" names
   * /storage/emulated/0/<path>, as on a device.
   */
  public static class Documents extends ContentProvider {
    static File file(Uri uri) {
      String id = DocumentsContract.getDocumentId(uri);
      return new File(ROOT, id.substring(id.indexOf(':') + 1));
    }

    static String type(File f) {
      return f.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR
          : f.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
      File f = file(uri);
      boolean children = "children".equals(uri.getLastPathSegment());
      File[] rows = children ? f.listFiles() : f.exists() ? new File[] {f} : new File[0];
      MatrixCursor cursor = new MatrixCursor(projection);
      String id = DocumentsContract.getDocumentId(uri);
      for (File r : rows) {
        cursor.newRow().add("document_id", children ? id + "/" + r.getName() : id)
            .add("_display_name", r.getName()).add("last_modified", r.lastModified())
            .add("mime_type", type(r));
      }
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return type(file(uri));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
