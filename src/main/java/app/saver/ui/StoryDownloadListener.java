/*
 * Download button handler for a story row. When the adapter reports a network, it calls
 * downloadMedia with the first media URL, the adapter's save directory, the name story_<id> plus
 * .mp4 for media type 2 or .png otherwise, and the row's progress and button views. Without a
 * network it shows a toast.
 */
package app.saver.ui;

import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_model.ItemModel;

public final class StoryDownloadListener implements android.view.View.OnClickListener {

    public final InstagramSaverAdapter adapter;
    public final ItemModel item;
    public final InstagramSaverAdapter.InstagramViewHolder holder;

    public StoryDownloadListener(InstagramSaverAdapter adapter, ItemModel item, InstagramSaverAdapter.InstagramViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String fileName;
        if (adapter.isNetworkAvailable()) {
            if (item.getMedia_type() == 2) {
                // Only the first entry of video_versions is used; an empty list throws here.
                String url = item.getVideo_versions().get(0).getUrl();
                fileName = "story_" + item.getId() + ".mp4";
                adapter.downloadMedia(url, adapter.saveDirectory, fileName, holder.downloadLayout, holder.downloadButton);
                return;
            }
            // Images take the first candidate of image_versions2 and are named story_<id>.png, the
            // name StoryPlayListener and StoryShareIntentListener look for.
            adapter.downloadMedia(item.getImage_versions2().getCandidates().get(0).getUrl(), adapter.saveDirectory, "story_" + item.getId() + ".png", holder.downloadLayout, holder.downloadButton);
            return;
        }
        Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
