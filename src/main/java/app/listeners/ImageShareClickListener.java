/*
 * Click handler that shares the preview activity's file through the system chooser. It sends a
 * content URI from the app's FileProvider, with a MIME type derived from the file path.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.brinonex.AppSettings;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

import java.io.File;
import java.util.Objects;

public final class ImageShareClickListener implements View.OnClickListener {
    public final Saver_ActivityImagePreview activity;

    public ImageShareClickListener(Saver_ActivityImagePreview activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        try {
            Intent intent = new Intent("android.intent.action.SEND");
            String type = AppSettings.getMimeType(activity.filePath);
            intent.setType(type);
            File file = new File(activity.filePath);
            // The authority is the package name plus .provider and must match a provider declared
            // for this app, or getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent.putExtra("android.intent.extra.STREAM", fileUri);
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            // A path outside the provider's configured roots also throws; any such failure is
            // printed and no chooser opens.
            e.printStackTrace();
        }
    }
}
