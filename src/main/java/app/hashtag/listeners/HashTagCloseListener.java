/*
 * Closes the hashtag list activity when the bound view is clicked, by calling finish on the
 * activity it holds.
 */
package app.hashtag.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_hastag.Saver_HashTagActivity;

public final class HashTagCloseListener implements View.OnClickListener {

    public final Saver_HashTagActivity activity;

    public HashTagCloseListener(Saver_HashTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
