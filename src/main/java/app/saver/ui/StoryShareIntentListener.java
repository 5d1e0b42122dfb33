/*
 * Share button handler for a saved story. It builds the story's local file in the adapter's save
 * directory from its id and media type. It then sends that file through the system chooser as a
 * FileProvider content URI, typed by AppSettings.getMimeType.
 */
package app.saver.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.meldelio.postdownloader.saver_model.ItemModel;

import java.io.File;

import app.brinonex.AppSettings;

public final class StoryShareIntentListener implements android.view.View.OnClickListener {

    public final InstagramSaverAdapter adapter;
    public final ItemModel item;

    public StoryShareIntentListener(InstagramSaverAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            File storyFile = null;
            // Type 2 picks story_<id>.mp4 and any other type story_<id>.png, matching the names
            // the download writes.
            if (item.getMedia_type() == 2) {
                storyFile = new File(adapter.saveDirectory, "story_" + item.getId() + ".mp4");
            } else {
                storyFile = new File(adapter.saveDirectory, "story_" + item.getId() + ".png");
            }

            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType(AppSettings.getMimeType(String.valueOf(storyFile)));
            // The authority is the package name plus ".provider"; a file outside the provider's
            // configured paths raises IllegalArgumentException, which is caught below.
            Uri uriForFile = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", storyFile);
            sendIntent.putExtra("android.intent.extra.STREAM", uriForFile);
            adapter.context.startActivity(Intent.createChooser(sendIntent, "Share via"));

        } catch (Exception ex) {
            // Any failure is printed and the tap has no visible effect.
            ex.printStackTrace();
        }
    }
}
