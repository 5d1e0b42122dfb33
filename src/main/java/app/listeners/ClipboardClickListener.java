/*
 * Stores the system clipboard service on the DP downloader activity, then posts a
 * ClipboardPasteRunnable for that activity 200 ms later on a Handler tied to the clicking thread.
 */
package app.listeners;

import android.content.ClipboardManager;
import android.os.Handler;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;

/**
 * ClipboardClickListener.java — Paste link from clipboard.
 */
public final class ClipboardClickListener implements View.OnClickListener {


    public final Saver_DpDownloaderActivity activity;

    public ClipboardClickListener(Saver_DpDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Assigned before the post, so the field is already set when the runnable runs.
        activity.clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        new Handler().postDelayed(new ClipboardPasteRunnable(activity), 200L);
    }
}
