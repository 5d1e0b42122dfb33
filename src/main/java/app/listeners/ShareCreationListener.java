/*
 * Shares the creation at position through the system chooser. The file path becomes a FileProvider
 * content URI, and its MIME type comes from AppSettings.getMimeType.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;

import java.io.File;

public final class ShareCreationListener implements View.OnClickListener {
    public final Saver_MyCreationActivity.CreationAdapter owner;
    public final int position;

    public ShareCreationListener(Saver_MyCreationActivity.CreationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
            File file = new File(owner.paths.get(position));
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app. This call sits before the try, so only the MIME lookup and
            // chooser launch are caught below.
            Uri uri = FileProvider.getUriForFile(owner.activity, owner.context.getPackageName() + ".provider", file);
            try {
                String mimeType = app.brinonex.AppSettings.getMimeType(owner.paths.get(position));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(mimeType);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                owner.activity.startActivity(Intent.createChooser(share, "Share via"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

    }
}
