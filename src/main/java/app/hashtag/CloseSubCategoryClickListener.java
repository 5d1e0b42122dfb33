/*
 * Click handler that finishes the tag subcategory activity it was built with, so the user goes
 * back to the screen that opened it.
 */
package app.hashtag;

import android.view.View;

import com.meldelio.postdownloader.saver_hashtag.Saver_TagSubCategoryActivity;

public final class CloseSubCategoryClickListener implements View.OnClickListener {

    public final Saver_TagSubCategoryActivity activity;

    public CloseSubCategoryClickListener(Saver_TagSubCategoryActivity subCategoryActivity) {
        this.activity = subCategoryActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
