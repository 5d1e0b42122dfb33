/*
 * On a click, shows a short "Copied" toast and puts the tag text of one CategoryTitleModel on the
 * system clipboard, using the detail activity as the context for both steps.
 */
package app.hashtag.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_hastag.Saver_HashTagDetailActivity;
import com.meldelio.postdownloader.saver_model.CategoryTitleModel;

public final class CopyTagClickListener implements View.OnClickListener {

    public final Saver_HashTagDetailActivity activity;
    public final CategoryTitleModel tagModel;

    public CopyTagClickListener(
            Saver_HashTagDetailActivity activity,
            CategoryTitleModel tagModel) {
        this.activity = activity;
        this.tagModel = tagModel;
    }

    @Override
    public void onClick(View v) {
        // Show toast
        Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();

        // Copy tag to clipboard
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(
                        Activity.CLIPBOARD_SERVICE
                );

        // The label only describes the clip; the copied content is the model's tag.
        ClipData clip = ClipData.newPlainText(
                "Text Label",
                tagModel.getTag()
        );

        // Setting the primary clip replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(clip);
    }
}
