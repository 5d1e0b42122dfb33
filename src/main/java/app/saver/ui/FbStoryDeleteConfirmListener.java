/*
 * When Yes is pressed, deletes the story's file at saveDirectory/story_<name> if it exists. It
 * then shows the row's download button in place of the downloaded layout and rebinds the list.
 */
package app.saver.ui;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

public final class FbStoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FacebookSaverAdapter adapter;
    public final int position;
    public final FacebookSaverAdapter.FbSaverViewHolder holder;

    public FbStoryDeleteConfirmListener(FacebookSaverAdapter adapter, int position, FacebookSaverAdapter.FbSaverViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file = new File(adapter.saveDirectory, "story_" + adapter.stories.get(position).getFileName());
        if (file.exists()) {
            file.delete();
        }
        holder.downloadLayout.setVisibility(View.GONE);
        holder.downloadButton.setVisibility(View.VISIBLE);
        // This rebinds every row, not only this position.
        adapter.notifyDataSetChanged();
    }
}
