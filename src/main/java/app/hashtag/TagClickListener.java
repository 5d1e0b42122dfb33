/*
 * Handles a click on a hashtag category by reading that position's name at click time. It then
 * posts a runnable that opens the subcategory screen for that name 100 ms later. The adapter's
 * listener must be the home activity, because it is cast to that type.
 */
package app.hashtag;

import android.os.Handler;
import android.view.View;

import com.meldelio.postdownloader.saver_hashtag.Saver_TagHomeActivity;

import java.util.Objects;

public final class TagClickListener implements View.OnClickListener {

    public final HashTagAdapter adapter;

    public final int position;

    public TagClickListener(HashTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        String name = adapter.hashTags.get(position).getName();
        Saver_TagHomeActivity homeActivity = (Saver_TagHomeActivity) adapter.listener;
        Objects.requireNonNull(homeActivity);
        new Handler().postDelayed(new OpenSubCategoryRunnable(homeActivity, name), 100);
    }
}
