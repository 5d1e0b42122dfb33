/*
 * Reads the primary clipboard item and, if its text contains instagram.com, puts it into the
 * fragment's link field. It then starts a download unless that text equals the link stored under
 * "link" in the fragment's preferences. It works only through the fragment's fields and calls
 * setText on a view, so it has to run on the main thread.
 */
package app.facebook.download;

import android.content.ClipData;
import android.text.TextUtils;

public final class ClipboardLinkChecker implements Runnable {
    public final InstaDownloadFragment fragment;

    public ClipboardLinkChecker(InstaDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            if (this.fragment.clipBoardManager.hasPrimaryClip()) {
                ClipData clip = this.fragment.clipBoardManager.getPrimaryClip();
                if (clip.getDescription().hasMimeType("text/plain")) {
                    this.fragment.pendingUrl = clip.getItemAt(0).getText().toString();
                }

                // This overwrites the text/plain value read just above, so pendingUrl always comes
                // from coerceToText, which also turns URI or intent items into text.
                this.fragment.pendingUrl = clip.getItemAt(0).coerceToText(this.fragment.context).toString();
                if (!TextUtils.isEmpty(this.fragment.pendingUrl) && this.fragment.pendingUrl.contains("instagram.com")) {
                    this.fragment.linkInput.setText(this.fragment.pendingUrl);
                    // Matching the stored link skips startDownload, so the same clip is not
                    // downloaded again each time this runs.
                    if (!this.fragment.prefs.getString("link", "").equals(this.fragment.linkInput.getText().toString())) {
                        this.fragment.startDownload();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as from a clip with no items, is only logged.
            e.printStackTrace();
        }

    }
}
