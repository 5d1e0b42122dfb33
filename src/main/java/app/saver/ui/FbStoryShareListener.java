/*
 * Opens the system share chooser for a downloaded story file. The file is exposed through a
 * FileProvider content URI, with a MIME type looked up from its extension.
 */
package app.saver.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FbStoryShareListener implements View.OnClickListener {
    public final FacebookSaverAdapter adapter;
    public final int position;

    public FbStoryShareListener(FacebookSaverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        try {
            File file = new File(adapter.saveDirectory, "story_" + adapter.stories.get(position).getFileName());
            // Only the trailing extension is read, so joining the directory and name without a
            // separator does not change it: a name ending in "abc.mp4" gives "mp4" and then
            // "video/mp4".
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(adapter.saveDirectory + "story_" + adapter.stories.get(position).getFileName());

            String mimeType = null;
            if (fileExtension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            // The authority, which is the package name plus ".provider", has to match a provider
            // declared in the manifest. Otherwise getUriForFile throws, and the catch below prints
            // the error.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file));
            adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
