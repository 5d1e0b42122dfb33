/*
 * Handles a tap on a saved-media row's delete icon by opening a yes/no dialog. Yes hands the
 * adapter, the row index and the tapped view to DeleteConfirmListener, which deletes; no only
 * closes the dialog.
 */
package app.saver.ui;

import android.view.View;

import com.meldelio.postdownloader.R;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final InstaMediaAdapter adapter;
    public final int position;

    public DeleteConfirmClickListener(InstaMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // An empty list means there is nothing to delete, so no dialog opens.
        if (this.adapter.listItems.size() != 0) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.adapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(this.adapter, this.position, view));
            builder.setNegativeButton(R.string.no, DismissClickListener.INSTANCE);
            // The dialog can't be dismissed by back or an outside tap, so it closes only through
            // one of its buttons.
            builder.setCancelable(false);
            builder.show();
        }
    }
}
