/*
 * Click handler that runs the home activity's back-press handling, so a view in that screen
 * behaves like the system back key.
 */
package app.hashtag;

import android.view.View;

import com.meldelio.postdownloader.saver_hashtag.Saver_TagHomeActivity;

public final class BackPressClickListener implements View.OnClickListener {

    public final Saver_TagHomeActivity activity;

    public BackPressClickListener(Saver_TagHomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
