/*
 * Starts a tweet media fetch from the URL field: the loading views are shown first, and if the
 * text contains "twitter.com/" and parseTweetId yields an id, fetchTweetMedia runs with a
 * timestamped base name.
 */
package app.twitter.saver;

import android.view.View;

/**
 * Click listener for tweet search button
 */
public final class SearchClickListener implements View.OnClickListener {

    public final TwitterSaverFragment fragment;

    public SearchClickListener(TwitterSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.animationView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.VISIBLE);

        if (fragment.urlInput.getText().length() > 0
                && fragment.urlInput.getText().toString().contains("twitter.com/")) {

            String input = fragment.urlInput.getText().toString();
            Long tweetId = fragment.parseTweetId(input);

            String fileBaseName = "tweetPosts_" + System.currentTimeMillis();

            if (tweetId != null) {
                fragment.fetchTweetMedia(tweetId, fileBaseName);
                // Returning here keeps the loading views up; every other path falls through to
                // hide the animation and show the default error.
                return;
            }
        }

        fragment.animationView.setVisibility(View.GONE);
        fragment.showDefaultError();
    }
}
