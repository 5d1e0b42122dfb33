/*
 * Key handler on the link field that treats an Enter key-down like the search button: it hides the
 * keyboard and sends a non-empty trimmed link to processLink.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;

import java.util.Objects;

public final class DpSearchKeyListener implements View.OnKeyListener {
    public final Saver_DpDownloaderActivity activity;

    public DpSearchKeyListener(Saver_DpDownloaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Objects.requireNonNull(activity);
        // Returning false for other keys and for key-up events lets the field handle them
        // normally.
        boolean flag = false;
        // Key down of the Enter key
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            flag = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                activity.hideKeyboard();
                String link = activity.linkInput.getText().toString().trim();
                if (!link.equals("")) {
                    activity.processLink(link);
                    flag = true;
                } else {
                    // A blank link still consumes the Enter press, but unlike the button no
                    // message is shown.
                    flag = true;
                }
            }
        }

        return flag;
    }
}
