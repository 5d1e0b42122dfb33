/*
 * Click listener that shares the file at the activity's filePath through the system chooser. It
 * attaches the file as a FileProvider content URI along with text naming the app and its store
 * page.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpShareActivity;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            // The MIME type comes from the path's extension; a missing or unrecognised extension
            // gives a null type, and setType(null) leaves the intent untyped.
            String extension = MimeTypeMap.getFileExtensionFromUrl(this.activity.filePath);
            String mimeType = null;
            if (extension != null) {
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                mimeType = singleton.getMimeTypeFromExtension(extension);
            }

            shareIntent.setType(mimeType);
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");

            StringBuilder builder = new StringBuilder();
            String appName = activity.getResources().getString(R.string.app_name);
            String packageName = activity.getPackageName();
            shareIntent.putExtra("android.intent.extra.TEXT", builder.append(appName).append("\n\nhttps://play.google.com/store/apps/details?id=").append(packageName).toString());
            // The authority is the package name plus ".provider" and must match the app's declared
            // FileProvider. A mismatch, or a file outside its configured paths, makes
            // getUriForFile throw, and the catch below then ends the click with no chooser and no
            // message.
            shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(this.activity.filePath)));
            this.activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception e) {

        }
    }

    public final Saver_DpShareActivity activity;

    public ShareClickListener(Saver_DpShareActivity activity) {
        this.activity = activity;
    }
}
