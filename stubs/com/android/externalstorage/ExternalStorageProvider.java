// Stand-in for the system's external-storage documents provider (authority
// com.android.externalstorage.documents), a part of the device that Robolectric lacks. The start
// (LaunchApp) registers it as a phone has it.
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * Shared storage as documents, reduced to what the app asks of it: a document's type, a folder's
 * children and a document's bytes. A document id "primary:[path]" names [path] under the primary
 * external storage; as on a phone's shared storage, its names are found whatever their case.
 */
public class ExternalStorageProvider extends ContentProvider {
    /** dir's child named name, or the one whose name differs from it only in case. */
    public static File child(File dir, String name) {
        String[] names = new File(dir, name).exists() ? null : dir.list();
        if (names != null) {
            for (String n : names) {
                if (n.equalsIgnoreCase(name)) return new File(dir, n);
            }
        }
        return new File(dir, name);
    }

    static File file(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        File f = Environment.getExternalStorageDirectory();
        for (String name : id.substring(id.indexOf(':') + 1).split("/")) {
            if (!name.isEmpty()) f = child(f, name);
        }
        return f;
    }

    static String type(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        return f.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : type != null ? type : "application/octet-stream";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The document itself, or with a ".../children" URI the folder's children. */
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
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert gives null and delete and update give 0 in this stub; the system's documents
        // provider throws UnsupportedOperationException for all three.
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
