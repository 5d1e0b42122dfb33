/*
 * Search button handler that hides the keyboard, trims the link field and passes a non-empty link
 * to processLink. A blank link shows an invalid-URL message instead.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;

public final class DpSearchClickListener implements View.OnClickListener {
    public final Saver_DpDownloaderActivity activity;

    public DpSearchClickListener(Saver_DpDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard();
        String link = activity.linkInput.getText().toString().trim();
        // Whitespace-only input trims to empty and gets the message.
        if (!link.equals("")) {
            activity.processLink(link);
        } else {
            activity.showMessage("Please enter valid URL.");
        }
    }
}
