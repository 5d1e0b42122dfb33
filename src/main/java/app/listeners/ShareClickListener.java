/*
 * Share button on the image slider; it shares the file at the activity's startPosition through
 * ACTION_SEND. The stream is a FileProvider content URI, the MIME type comes from
 * AppSettings.getMimeType for that path, and the text extra carries a store-link message.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.brinonex.AppSettings;
import outline.Helpers;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImageSlider;

import java.io.File;

/**
 * ShareClickListener.java — Share button in Saver_ActivityImageSlider.
 */
public final class ShareClickListener implements View.OnClickListener {


    public final Saver_ActivityImageSlider activity;

    public ShareClickListener(Saver_ActivityImageSlider activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        // The same imagePaths entry is read for both the type and the file, so startPosition must
        // be a valid index into imagePaths.
        intent.setType(AppSettings.getMimeType(activity.imagePaths.get(activity.startPosition)));
        File file = new File(activity.imagePaths.get(activity.startPosition));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        StringBuilder text = Helpers.newBuilder("Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=");
        // The store text ends with the running package name, so the link follows whatever id the
        // app is installed under.
        text.append(activity.getPackageName());
        intent.putExtra("android.intent.extra.TEXT", text.toString());
        intent.putExtra("android.intent.extra.STREAM", uri);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
