/*
 * Opens the tag details screen for one position in the subcategory activity's category list. It
 * passes the category's name and its hashtags as extras.
 */
package app.hashtag;

import android.content.Intent;

import com.meldelio.postdownloader.saver_hashtag.Saver_TagDetailsActivity;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagSubCategoryActivity;

import java.util.Objects;

public final class OpenDetailsRunnable implements Runnable {

    public final Saver_TagSubCategoryActivity activity;

    public final int position;

    public OpenDetailsRunnable(Saver_TagSubCategoryActivity subCategoryActivity, int position) {
        this.activity = subCategoryActivity;
        this.position = position;
    }

    public final void run() {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Saver_TagDetailsActivity.class);
        // The list is read only when this runs, after the posting delay, so the position must
        // still be valid then.
        intent.putExtra("tag_name", activity.tagCategories.get(position).getName());
        intent.putExtra("tag_name_detail", activity.tagCategories.get(position).getHashtags());
        activity.startActivity(intent);
    }
}
