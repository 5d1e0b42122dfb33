/*
 * Runnable that reads the activity's clipboard and puts the first clip item's text into the link
 * field when it contains the expected host string; otherwise it shows an invalid-URL message.
 */
package app.listeners;

import android.content.ClipData;
import android.text.TextUtils;

import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;

import java.util.Objects;

public final class ClipboardPasteRunnable implements Runnable {
    public final Saver_DpDownloaderActivity activity;

    public ClipboardPasteRunnable(Saver_DpDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);

        try {
            // With no primary clip nothing happens at all, not even the message.
            if (activity.clipboard.hasPrimaryClip()) {
                ClipData clipData = activity.clipboard.getPrimaryClip();
                String item;
                if (clipData.getDescription().hasMimeType("text/plain")) {
                    item = clipData.getItemAt(0).getText().toString();
                    activity.lastText = item;
                }

                // coerceToText also turns non-plain-text items such as URIs into text, and its
                // result is what the check below sees.
                activity.lastText = clipData.getItemAt(0).coerceToText(activity).toString();
                // An empty clip text fails this check and falls through to the message branch.
                if (!TextUtils.isEmpty(activity.lastText) && activity.lastText.contains("www.instagram.com")) {
                    activity.linkInput.setText(activity.lastText);
                } else {
                    activity.showMessage("Please enter valid URL.");
                }
            }
        } catch (Exception e) {
            // Any exception, such as from a clip with no readable item, is only printed, so the
            // thread running this does not see it.
            e.printStackTrace();
        }
    }
}
