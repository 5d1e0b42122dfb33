/*
 * Copies a tag string to the system clipboard and reports it with a short toast; a null or empty
 * string only shows the no-tag toast and leaves the clipboard untouched.
 */
package app.hashtag;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ClipboardHelper {

    /*
     * copies the given tag(s) to the clipboard
     * and tells the user with a toast
     * */
    public void copyTag(Activity sourceActivity, String copiedTag) {

        if (TextUtils.isEmpty(copiedTag)) {
            Toast.makeText(sourceActivity, "No tag copied", Toast.LENGTH_SHORT).show();
            return;
        }
        // The success toast is queued before the clipboard write happens.
        Toast.makeText(sourceActivity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        ClipboardManager clipboard = (ClipboardManager) sourceActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(copiedTag);

    }

}
