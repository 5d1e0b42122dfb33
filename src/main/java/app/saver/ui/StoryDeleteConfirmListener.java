/*
 * Positive-button handler of the story delete dialog. It rebuilds the story's file name from its
 * id and media type and removes that file from the adapter's save directory if it is there. It
 * then resets the row so the download button shows again, and it refreshes the list.
 */
package app.saver.ui;

import android.content.DialogInterface;
import android.view.View;

import com.meldelio.postdownloader.saver_model.ItemModel;

import java.util.Objects;

public final class StoryDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final InstagramSaverAdapter adapter;
    public final ItemModel item;
    public final InstagramSaverAdapter.InstagramViewHolder holder;

    public StoryDeleteConfirmListener(InstagramSaverAdapter adapter, ItemModel item, InstagramSaverAdapter.InstagramViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(adapter);
        // Media type 2 maps to story_<id>.mp4 and any other value to story_<id>.png. For example,
        // id 123 with type 2 targets story_123.mp4, the same name StoryDownloadListener writes.
        if (item.getMedia_type() == 2) {
            StringBuilder fileName = new StringBuilder();
            fileName.append("story_");
            fileName.append(item.getId());
            fileName.append(".mp4");
            if (new java.io.File(adapter.saveDirectory, fileName.toString()).exists()) {
                // The boolean from delete is not checked; the row is reset below either way.
                new java.io.File(adapter.saveDirectory, fileName.toString()).delete();
            }
        } else {
            StringBuilder fileName = new StringBuilder();
            fileName.append("story_");
            fileName.append(item.getId());
            fileName.append(".png");
            if (new java.io.File(adapter.saveDirectory, fileName.toString()).exists()) {
                new java.io.File(adapter.saveDirectory, fileName.toString()).delete();
            }
        }

        holder.downloadLayout.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.VISIBLE);
        // Rebinds all rows after this holder's views were changed directly.
        adapter.notifyDataSetChanged();
    }
}
