/*
 * Closes the hashtag detail activity when the bound view is clicked, by calling finish on the
 * activity passed to the constructor.
 */
package app.hashtag.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_hastag.Saver_HashTagDetailActivity;

public final class HashTagDetailCloseListener implements View.OnClickListener {

    public final Saver_HashTagDetailActivity activity;

    public HashTagDetailCloseListener(Saver_HashTagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
