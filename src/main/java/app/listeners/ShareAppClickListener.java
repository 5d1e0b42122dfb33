/*
 * Starts a chooser for a plain-text ACTION_SEND intent that holds a subject line and a
 * recommendation with the app's store link. It is built the same way as MainShareClickListener's
 * intent but is launched from the settings screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;

/**
 * Shares the app's Play Store link.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final Saver_ActivitySetting activity;

    public ShareAppClickListener(Saver_ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Video Downloder");
        intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.meldelio.postdownloader" + "\n\n");
        // The chooser makes the user pick a target each time, even when a default share app is
        // set.
        activity.startActivity(Intent.createChooser(intent, "choose one"));
    }
}
