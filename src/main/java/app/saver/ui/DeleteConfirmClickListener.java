package app.saver.ui;

import android.view.View;

import com.meldelio.postdownloader.R;

/**
 * Asks for confirmation before a saved media file is deleted.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final InstaMediaAdapter adapter;
    public final int position;

    public DeleteConfirmClickListener(InstaMediaAdapter instaMediaAdapter, int i) {
        this.adapter = instaMediaAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // With an empty list there is nothing to confirm, so no dialog is shown.
        if (this.adapter.listItems.size() != 0) {
            e.b.c.h_2.a builder = new e.b.c.h_2.a(this.adapter.context);
            builder.b(R.string.collage_lib_delete_message);
            builder.d(R.string.yes, new DeleteConfirmListener(this.adapter, this.position, view));
            builder.c(R.string.no, DismissClickListener.INSTANCE);
            // The dialog cannot be dismissed by tapping outside it, so the user must answer yes or
            // no.
            builder.a.l = false;
            builder.e();
        }
    }
}
