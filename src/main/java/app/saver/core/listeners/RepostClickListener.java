package app.saver.core.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.brinonex.AppSettings;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;

import java.io.File;

/**
 * Sends the previewed file straight to WhatsApp so it can be posted again, as the status viewer's
 * repost button does.
 */
public final class RepostClickListener implements View.OnClickListener {
    public final Saver_ActivityImagePreview activity;

    public RepostClickListener(Saver_ActivityImagePreview activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The authority must match the provider declared as package name plus ".provider".
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.filePath));
            Intent intent = new Intent("android.intent.action.SEND");
            // Without the read grant, the receiving app cannot open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is derived from the file path, so the receiver sees the type that
            // matches the file's extension.
            intent.setDataAndType(uri, AppSettings.getMimeType(activity.filePath));
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Restricting the intent to WhatsApp makes startActivity throw when it is not installed.
            intent.setPackage("com.whatsapp");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends here with the same message, including getUriForFile rejecting a
            // path outside the provider's configured roots.
            Toast.makeText(activity, "Can't find whatsapp, please download and try it again", Toast.LENGTH_SHORT).show();
        }
    }
}
