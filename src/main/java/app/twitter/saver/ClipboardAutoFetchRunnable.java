/*
 * Reads the clipboard through the fragment's clipboardManager and, when the text contains
 * "twitter.com", fills the URL field and starts a media fetch at once, the same way
 * SearchClickListener does on a click. clipboardManager must be set on the fragment before run is
 * called; otherwise the exception is caught and printed.
 */
package app.twitter.saver;

import android.content.ClipData;
import android.content.ClipDescription;
import android.text.TextUtils;
import android.view.View;

public final class ClipboardAutoFetchRunnable implements Runnable {

    public final TwitterSaverFragment fragment;

    public ClipboardAutoFetchRunnable(TwitterSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.clipboardManager.hasPrimaryClip()) {

                ClipData clipData = fragment.clipboardManager.getPrimaryClip();

                if (clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    fragment.tweetUrl = clipData.getItemAt(0).getText().toString();
                }

                ClipData.Item item = clipData.getItemAt(0);
                // coerceToText turns non-text items such as URIs into text, so tweetUrl ends up
                // holding whatever the first item yields.
                CharSequence text = item.coerceToText(fragment.requireActivity());
                fragment.tweetUrl = text.toString();

                if (!TextUtils.isEmpty(text) &&
                        text.toString().contains("twitter.com")) {

                    fragment.urlInput.setText(fragment.tweetUrl);

                    // The id is parsed from the field just filled; a null id hides the animation
                    // and shows the fragment's default error instead of fetching.
                    Long tweetId = fragment.parseTweetId(
                            fragment.urlInput.getText().toString()
                    );

                    String fileBaseName =
                            "tweetPosts_" + System.currentTimeMillis();

                    if (tweetId != null) {
                        fragment.fetchTweetMedia(tweetId, fileBaseName);
                    } else {
                        fragment.animationView.setVisibility(View.GONE);
                        fragment.showDefaultError();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
