/*
 * Handles a click on a subcategory row by posting a runnable that opens that row's details screen
 * 100 ms later on the current thread's looper. The adapter's listener must be the subcategory
 * activity, because it is cast to that type.
 */
package app.hashtag;

import android.os.Handler;
import android.view.View;

import com.meldelio.postdownloader.saver_hashtag.Saver_TagSubCategoryActivity;

import java.util.Objects;

public final class SubCategoryClickListener implements View.OnClickListener {

    public final TagCategoryAdapter adapter;

    public final int position;

    public SubCategoryClickListener(TagCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        Saver_TagSubCategoryActivity subCategoryActivity = (Saver_TagSubCategoryActivity) adapter.listener;
        Objects.requireNonNull(subCategoryActivity);
        new Handler().postDelayed(new OpenDetailsRunnable(subCategoryActivity, position), 100);
    }
}
