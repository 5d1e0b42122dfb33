package app.saver.ui;

import android.view.View;

import com.meldelio.postdownloader.R;

/**
 * Asks for confirmation before deleting a saved story; the dialog cannot be dismissed by tapping
 * outside.
 */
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
            e.b.c.h_2.a builder = new e.b.c.h_2.a(adapter.context);
            builder.b(R.string.collage_lib_delete_message);
            builder.d(R.string.yes, new DeleteConfirmListener2(adapter, position, holder));
            builder.c(R.string.no, DismissListener.INSTANCE);
            // Turns off cancelling so only Yes or No closes the dialog.
            builder.a.l = false;
            builder.e();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
