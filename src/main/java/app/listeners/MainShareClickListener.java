/*
 * Builds a plain-text ACTION_SEND intent with a subject and a recommendation message that includes
 * the app's store link. It starts the intent through a chooser so the user picks the sharing app;
 * the text is the same as ShareAppClickListener's.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

/**
 * Share app click.
 */
public final class MainShareClickListener implements View.OnClickListener {
    public final Saver_MainActivity activity;

    public MainShareClickListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Video Downloder");
        intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.meldelio.postdownloader" + "\n\n");
        // createChooser shows the picker even when the user has set a default share target.
        activity.startActivity(Intent.createChooser(intent, "choose one"));
    }
}
