/*
 * Delayed clipboard read used by the paste button: puts the clipboard text into the URL field only
 * when it contains "twitter.com", and otherwise shows a "No URL found..." message; it never starts
 * a fetch.
 */
package app.twitter.saver;

import android.content.ClipData;
import android.content.ClipDescription;
import android.text.TextUtils;

/**
 * Runnable to paste clipboard text into URL input
 */
public final class ClipboardPasteRunnable implements Runnable {

    public final TwitterSaverFragment fragment;

    public ClipboardPasteRunnable(TwitterSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // With no primary clip nothing happens at all, not even the message.
            if (fragment.clipboardManager.hasPrimaryClip()) {

                ClipData clipData = fragment.clipboardManager.getPrimaryClip();

                if (clipData.getDescription()
                        .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    fragment.tweetUrl = clipData.getItemAt(0).getText().toString();
                }

                ClipData.Item item = clipData.getItemAt(0);
                CharSequence text = item.coerceToText(fragment.requireActivity());
                // tweetUrl is set to the coerced text even when it is not a Twitter link and the
                // field is left unchanged.
                fragment.tweetUrl = text.toString();

                if (!TextUtils.isEmpty(text) &&
                        text.toString().contains("twitter.com")) {
                    fragment.urlInput.setText(fragment.tweetUrl);
                } else {
                    fragment.showMessage("No URL found...", false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
