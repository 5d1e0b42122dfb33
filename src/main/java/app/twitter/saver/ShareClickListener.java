/*
 * Shares the fragment's last saved file through the system chooser: an empty path does nothing, a
 * missing file shows a "Data Deleted." toast, and otherwise an ACTION_SEND intent carries a
 * FileProvider content URI with a MIME type looked up from the file extension. Any exception, such
 * as the provider rejecting the path, is printed and swallowed.
 */
package app.twitter.saver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Share button click listener
 */
public final class ShareClickListener implements View.OnClickListener {

    public final TwitterSaverFragment fragment;

    public ShareClickListener(TwitterSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!fragment.lastFilePath.equals("")) {

                File file = new File(fragment.lastFilePath);

                if (!file.exists()) {
                    Toast.makeText(
                            fragment.requireActivity(),
                            "Data Deleted.",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_SEND);

                // For a path ending in ".mp4" the extension lookup gives "mp4", which maps to
                // "video/mp4"; an unknown or absent extension leaves the type null.
                String ext = MimeTypeMap.getFileExtensionFromUrl(
                        fragment.lastFilePath
                );

                String type = null;
                if (ext != null) {
                    type = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(ext);
                }

                intent.setType(type);

                // The authority is the package name plus ".provider", which must match the
                // FileProvider declared in the manifest, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(
                        fragment.requireActivity(),
                        fragment.requireActivity().getPackageName() + ".provider",
                        file
                );

                intent.putExtra(Intent.EXTRA_STREAM, uri);

                fragment.startActivity(
                        Intent.createChooser(
                                intent,
                                "Share via"
                        )
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
