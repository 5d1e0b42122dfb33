package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

/**
 * Asks for confirmation before deleting the status shown in the viewer.
 */
public final class DeleteImageListener implements View.OnClickListener {
    public final Saver_ActivityWPImageViewed activity;

    public DeleteImageListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Saver_ActivityWPImageViewed a = activity;
        e.b.c.h_2.a builder = new e.b.c.h_2.a(a);
        builder.a.g = "Are you sure want to delete ?";
        builder.d(R.string.yes,
                new DeleteFileDialogListener(a));
        AlertController.b params = builder.a;
        params.j = "No";
        params.k = DismissDialogListener2.instance;
        // Non-cancelable: the dialog ends only by yes or no.
        params.l = false;
        builder.e();
    }
}
