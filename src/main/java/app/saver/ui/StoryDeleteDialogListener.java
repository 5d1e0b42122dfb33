/*
 * Delete button handler for a saved story that shows a yes/no dialog. "Yes" hands the same
 * adapter, item and holder to StoryDeleteConfirmListener, which does the deletion, and "no" uses
 * the shared DialogCancelListener to just close the dialog.
 */
package app.saver.ui;

import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.ItemModel;

import java.util.Objects;

public final class StoryDeleteDialogListener implements android.view.View.OnClickListener {

    public final InstagramSaverAdapter adapter;
    public final ItemModel item;
    public final InstagramSaverAdapter.InstagramViewHolder holder;

    public StoryDeleteDialogListener(InstagramSaverAdapter adapter, ItemModel item, InstagramSaverAdapter.InstagramViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // Asks for confirmation before deleting the saved story
        try {
            Objects.requireNonNull(adapter);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new StoryDeleteConfirmListener(adapter, item, holder));
            builder.setNegativeButton(R.string.no, DialogCancelListener.instance);
            // With setCancelable(false), back presses and outside taps do not close the dialog, so
            // one of the two buttons must be chosen.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and the click is
            // dropped.
            e.printStackTrace();
        }
    }
}
