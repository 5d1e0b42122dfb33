/*
 * Pastes the clipboard into the fragment's URL field on click: the field is filled at once from
 * the first clip item, and 200 ms later ClipboardPasteRunnable reads the clipboard again.
 */
package app.twitter.saver;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * Click listener for the paste clipboard button
 */
public final class ClipPasteClickListener implements View.OnClickListener {

    public final TwitterSaverFragment fragment;

    public ClipPasteClickListener(TwitterSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Stored on the fragment because the delayed runnable reads this same field.
        fragment.clipboardManager = (ClipboardManager) fragment.requireActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        new Handler().postDelayed(new ClipboardPasteRunnable(fragment), 200L);

        // With no primary clip, getPrimaryClip returns null and the resulting exception is caught
        // and printed.
        try {
            ClipData clip = fragment.clipboardManager.getPrimaryClip();
            ClipData.Item item = clip.getItemAt(0);
            fragment.urlInput.setText(item.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
