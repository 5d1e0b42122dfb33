/*
 * Delete button handler for a saved-status row. It looks up the row's entry in the shared static
 * statuses list and asks the adapter to show its delete confirmation with that entry's path and
 * current position.
 */
package app.saver.ui;

import android.view.View;

import com.meldelio.postdownloader.saver_model.StatusModel;

import java.util.Objects;

/**
 * Asks for confirmation to delete a saved status at the holder's
 * position.
 */
public final class SavedStatusDeleteListener implements android.view.View.OnClickListener {

    public final SavedMediaAdapter.SavedViewHolder holder;

    public SavedStatusDeleteListener(SavedMediaAdapter.SavedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(holder);
        try {
            // Skips the empty-list case and the detached-holder case, where getAdapterPosition is
            // -1.
            if (!(SavedMediaAdapter.statuses.size() == 0 || holder.getAdapterPosition() < 0)) {
                StatusModel statusModel = SavedMediaAdapter.statuses.get(holder.getAdapterPosition());
                SavedMediaAdapter adapter = holder.adapter;
                // The adapter gets the position as it stands at click time, not at bind time, so
                // it matches the row even after earlier removals shifted the list.
                adapter.showDeleteConfirm(statusModel.getFull_path(), holder.getAdapterPosition());
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
    }
}
