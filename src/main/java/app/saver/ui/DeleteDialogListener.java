/*
 * Asks for confirmation before a story's saved file is removed. It shows a yes/no dialog, and the
 * Yes button passes the same adapter, position and holder to FbStoryDeleteConfirmListener, which
 * does the deletion.
 */
package app.saver.ui;

import android.view.View;

import com.meldelio.postdownloader.R;

public final class DeleteDialogListener implements View.OnClickListener {
    public final FacebookSaverAdapter adapter;
    public final int position;
    public final FacebookSaverAdapter.FbSaverViewHolder holder;

    public DeleteDialogListener(FacebookSaverAdapter adapter, int position, FacebookSaverAdapter.FbSaverViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new FbStoryDeleteConfirmListener(adapter, position, holder));
            builder.setNegativeButton(R.string.no, DismissListener.INSTANCE);
            // The dialog cannot be cancelled, so back presses and outside taps leave it open; only
            // Yes or No closes it.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
