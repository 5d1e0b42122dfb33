package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;

/**
 * Asks for confirmation before deleting the creation at the stored adapter position.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final Saver_MyCreationActivity.CreationAdapter owner;
    public final int position;

    public DeleteConfirmListener(Saver_MyCreationActivity.CreationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Saver_MyCreationActivity.CreationAdapter a = owner;
        int pos = position;
        e.b.c.h_2.a builder = new e.b.c.h_2.a(a.context);
        builder.b(R.string.collage_lib_delete_message);
        builder.d(R.string.yes, new DeletePhotoDialogListener(a, pos));
        builder.c(R.string.no, DismissDialogListener.INSTANCE);
        // Makes the dialog non-cancelable so it closes only through yes or no.
        builder.a.l = false;
        // Showing a dialog on a finishing activity would fail, so it is skipped then.
        if (!a.activity.isFinishing()) {
            builder.e();
        }
    }
}
