/*
 * On a long press, shows a "Copied" toast and puts a fixed string, given at construction, on the
 * system clipboard, using the detail activity as the context.
 */
package app.hashtag.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_hastag.Saver_HashTagDetailActivity;

public final class CopyTextLongClickListener implements View.OnLongClickListener {

    public final Saver_HashTagDetailActivity activity;
    public final String text;

    public CopyTextLongClickListener(
            Saver_HashTagDetailActivity activity,
            String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();

        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(
                        Context.CLIPBOARD_SERVICE
                );

        ClipData clip = ClipData.newPlainText("Text Label", text);
        clipboard.setPrimaryClip(clip);

        // Returning false tells the framework the long click was not consumed, so the view's own
        // long-click handling is not suppressed.
        return false;
    }
}
