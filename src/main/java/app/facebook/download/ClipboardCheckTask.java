/*
 * Runnable that copies the clipboard's first item into FbVideoFragment.pendingText. If that text
 * mentions facebook.com or fb.watch, it puts the text in the URL field and calls fetchPost, unless
 * the text equals the link stored under "link" in ratePrefs. Any failure, such as an empty clip,
 * is printed and ignored.
 */
package app.facebook.download;

import android.content.ClipData;
import android.text.TextUtils;

public final class ClipboardCheckTask implements Runnable {
    public final FbVideoFragment fragment;

    public ClipboardCheckTask(FbVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        FbVideoFragment fragment = this.fragment;
        try {
            if (fragment.clipboardManager.hasPrimaryClip()) {
                ClipData primaryClip = fragment.clipboardManager.getPrimaryClip();
                if (fragment.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    fragment.pendingText = primaryClip.getItemAt(0).getText().toString();
                }
                // coerceToText runs for every clip type, including URI or intent items, so
                // pendingText always ends up holding its result.
                fragment.pendingText = primaryClip.getItemAt(0).coerceToText(fragment.context).toString();
                if (!TextUtils.isEmpty(fragment.pendingText)) {
                    if (fragment.pendingText.contains("facebook.com") || fragment.pendingText.contains("fb.watch")) {
                        fragment.urlField.setText(fragment.pendingText);
                        // Comparing with the saved link keeps the same post from being fetched
                        // again each time the task runs.
                        if (!fragment.ratePrefs.getString("link", "").equals(fragment.urlField.getText().toString())) {
                            fragment.fetchPost();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
