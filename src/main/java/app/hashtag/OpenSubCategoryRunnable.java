/*
 * Starts the subcategory screen from the home activity, passing the chosen category name as the
 * "category" extra.
 */
package app.hashtag;

import android.content.Intent;

import com.meldelio.postdownloader.saver_hashtag.Saver_TagHomeActivity;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagSubCategoryActivity;

import java.util.Objects;

public final class OpenSubCategoryRunnable implements Runnable {

    public final Saver_TagHomeActivity activity;

    public final String category;

    /**
     * The category name is captured when the runnable is built, so later list changes do not alter
     * which screen opens.
     */
    public OpenSubCategoryRunnable(Saver_TagHomeActivity activity, String category) {
        this.activity = activity;
        this.category = category;
    }

    public final void run() {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, Saver_TagSubCategoryActivity.class);
        intent.putExtra("category", category);
        activity.startActivity(intent);
    }
}
