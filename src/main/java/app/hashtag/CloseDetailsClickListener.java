/*
 * Click handler that finishes the tag details activity it was built with, returning to the screen
 * that started it.
 */
package app.hashtag;

import android.view.View;

import com.meldelio.postdownloader.saver_hashtag.Saver_TagDetailsActivity;

public final class CloseDetailsClickListener implements View.OnClickListener {

    public final Saver_TagDetailsActivity activity;

    public CloseDetailsClickListener(Saver_TagDetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
