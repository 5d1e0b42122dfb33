/*
 * Tap handler that opens a story in the video player or the image preview. Media type 2 goes to
 * Saver_VideoPlayActivity and every other type to Saver_ActivityImagePreview, both through a
 * "path" extra. That path is a local file in the adapter's save directory when story_<id> with the
 * matching extension exists there. Otherwise it is the first remote URL, which also requires the
 * adapter to report a network. In the remote case the name for a later save is written to static
 * AppSettings fields before the screen starts.
 */
package app.saver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;
import com.meldelio.postdownloader.saver_model.ItemModel;

import java.util.Objects;

import app.brinonex.AppSettings;

public final class StoryPlayListener implements android.view.View.OnClickListener {

    public final InstagramSaverAdapter adapter;
    public final ItemModel item;

    public StoryPlayListener(InstagramSaverAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(adapter);
        // Opens the saved copy if present, otherwise streams from the remote URL
        if (item.getMedia_type() == 2) {
            StringBuilder fileName = new StringBuilder();
            fileName.append("story_");
            fileName.append(item.getId());
            fileName.append(".mp4");
            // For example, id 55 with type 2 checks saveDirectory/story_55.mp4; the extra below
            // rebuilds the same path by joining the pieces with "/".
            if (new java.io.File(adapter.saveDirectory, fileName.toString()).exists()) {
                Intent intent = new Intent(adapter.context, Saver_VideoPlayActivity.class);
                intent.putExtra("path", adapter.saveDirectory+"/story_"+item.getId()+".mp4");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                adapter.context.startActivity(intent);

            } else if (adapter.isNetworkAvailable()) {
                StringBuilder saveName = new StringBuilder();
                saveName.append("story_");
                saveName.append(item.getId());
                saveName.append(".mp4");
                // fileName and source are static fields, so they keep these values after this
                // screen closes until other code overwrites them.
                AppSettings.fileName = saveName.toString();
                AppSettings.source = "Insta";
                Intent intent = new Intent(adapter.context, Saver_VideoPlayActivity.class);
                // Only the first video version's URL is streamed; an empty list throws here.
                intent.putExtra("path", item.getVideo_versions().get(0).getUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                adapter.context.startActivity(intent);
            } else {
                Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            StringBuilder fileName = new StringBuilder();
            fileName.append("story_");
            fileName.append(item.getId());
            fileName.append(".png");
            if (new java.io.File(adapter.saveDirectory, fileName.toString()).exists()) {
                Intent intent = new Intent(adapter.context, Saver_ActivityImagePreview.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The image preview gets an extra "check" of "insta" in both branches; the video
                // player gets none.
                intent.putExtra("check","insta");
                intent.putExtra("path", adapter.saveDirectory+ "/story_"+item.getId()+".png");
                adapter.context.startActivity(intent);


            } else if (adapter.isNetworkAvailable()) {
                StringBuilder saveName = new StringBuilder();
                saveName.append("story_");
                saveName.append(item.getId());
                saveName.append(".png");
                // Unlike the video path, source is not set here, so it keeps whatever
                // value it had before.
                AppSettings.fileName = saveName.toString();
                Intent intent = new Intent(adapter.context, Saver_ActivityImagePreview.class);
                // The URL of the first image candidate is passed as the path.
                intent.putExtra("path", item.getImage_versions2().getCandidates().get(0).getUrl());
                intent.putExtra("check","insta");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                adapter.context.startActivity(intent);
            } else {
                // With no local copy and no network, this toast is all the tap does.
                Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
