/*
 * Opens the full-screen viewer for a saved status when its row is tapped. The row's current
 * adapter position indexes the static statuses list that all SavedMediaAdapter holders share. The
 * chosen entry's path, type and position travel to Saver_ActivityWPImageViewed as intent extras,
 * after the MIME type of the path is stored on the adapter.
 */
package app.saver.ui;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;
import com.meldelio.postdownloader.saver_model.StatusModel;

import java.util.Objects;

public final class RecentStatusViewListener implements android.view.View.OnClickListener {

    public final SavedMediaAdapter.SavedViewHolder holder;

    public RecentStatusViewListener(SavedMediaAdapter.SavedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(holder);
        // Nothing happens when the list is empty or the holder is detached, in which case
        // getAdapterPosition returns -1.
        if (!(SavedMediaAdapter.statuses.size() == 0 || holder.getAdapterPosition() < 0)) {
            StatusModel statusModel = SavedMediaAdapter.statuses.get(holder.getAdapterPosition());
            SavedMediaAdapter adapter = holder.adapter;
            String full_path = statusModel.getFull_path();
            // Stores the MIME type on the adapter as shared state; SavedStatusShareListener reads it
            // in the same way.
            adapter.mimeType = SavedMediaAdapter.getMimeType(full_path);
            Intent intent = new Intent(holder.adapter.context, Saver_ActivityWPImageViewed.class);
            intent.putExtra("video", statusModel.getFull_path());
            // Here type is sent as a String built by appending an empty string, with SAVED true
            // and del "del". StatusViewListener instead sends type as is, SAVED false and del
            // "abc".
            intent.putExtra("type", statusModel.getType() + "");
            intent.putExtra("atype", "1");
            intent.putExtra("SAVED", true);
            intent.putExtra("pos", holder.getAdapterPosition());
            intent.putExtra("del", "del");
            // REORDER_TO_FRONT brings an already running viewer to the top instead of stacking
            // another, and NO_ANIMATION suppresses the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            holder.adapter.context.startActivity(intent);
        }
    }
}
