/*
 * Opens a story for viewing when its row is tapped. Names containing ".mp4" go to the video player
 * and all others go to the image preview. Each branch prefers the saved copy at
 * saveDirectory/story_<name>. Without a saved copy it falls back to the remote URL when the
 * network is up, and otherwise it shows a toast.
 */
package app.saver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

import java.io.File;

public final class PreviewClickListener implements View.OnClickListener {
    public final FacebookSaverAdapter adapter;
    public final int position;

    public PreviewClickListener(FacebookSaverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The "path" extra carries either a local file path or the remote URL, and no other extra
        // tells the two apart.
        if (adapter.stories.get(position).getFileName().contains(".mp4")) {
            if (new File(adapter.saveDirectory, "story_" + adapter.stories.get(position).getFileName()).exists()) {
                Intent intent = new Intent(adapter.context, Saver_VideoPlayActivity.class);
                // This is the same file the existence check found: for "abc.mp4" it is
                // "<saveDirectory>/story_abc.mp4".
                String path = adapter.saveDirectory + "/story_" + adapter.stories.get(position).getFileName();
                intent.putExtra("path", path);
                adapter.context.startActivity(intent);
            } else if (adapter.isNetworkAvailable()) {
                Intent intent = new Intent(adapter.context, Saver_VideoPlayActivity.class);
                String path = adapter.stories.get(position).getUrl();
                intent.putExtra("path", path);
                adapter.context.startActivity(intent);
            } else {
                Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (new File(adapter.saveDirectory, "story_" + adapter.stories.get(position).getFileName()).exists()) {
                Intent intent = new Intent(adapter.context, Saver_ActivityImagePreview.class);
                String path = adapter.saveDirectory + "/story_" + adapter.stories.get(position).getFileName();
                intent.putExtra("path", path);
                // Image previews also get "check" set to "insta", while the video intents carry
                // only the path.
                intent.putExtra("check", "insta");
                adapter.context.startActivity(intent);
            } else if (adapter.isNetworkAvailable()) {
                Intent intent = new Intent(adapter.context, Saver_ActivityImagePreview.class);
                String path = adapter.stories.get(position).getUrl();
                intent.putExtra("path", path);
                intent.putExtra("check", "insta");
                adapter.context.startActivity(intent);
            } else {
                Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
