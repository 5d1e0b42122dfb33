/*
 * Shares the fragment's last saved download through the system chooser when its button is clicked.
 * It reads the owner's saved file path, checks that the file still exists, and wraps it as a
 * content URI from the app's FileProvider, using the package name plus ".provider" as authority,
 * so the receiving app can read it. A missing file shows a short notice instead.
 */
package app.facebook.download;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

import app.brinonex.AppSettings;

public final class FbShareClickListener implements View.OnClickListener {
    public final FbVideoFragment owner;

    @Override
    public final void onClick(View v) {
        FbVideoFragment owner = this.owner;
        Objects.requireNonNull(owner);
        try {
            // An empty path means nothing has been saved yet, so the click does nothing.
            if (!owner.savedFilePath.equals("")) {
                if (new File(owner.savedFilePath).exists()) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(AppSettings.getMimeType(owner.savedFilePath));
                    File file = new File(owner.savedFilePath);
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(owner.context, owner.context.getPackageName() + ".provider", file));
                    owner.startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Toast.makeText(owner.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FbShareClickListener(FbVideoFragment owner) {
        this.owner = owner;
    }
}
