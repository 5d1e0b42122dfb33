/*
 * Positive-button handler for the logout prompt. When storyStore reports a login, it unticks
 * loginSwitch, removes all WebView cookies, leaves "false" under "login", blanks FbCOOKIES_Id and
 * hides the story layout; otherwise it re-ticks the switch. The dialog is cancelled in both cases.
 */
package app.facebook.download;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.CookieManager;

import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;

public final class CookieLogoutListener implements DialogInterface.OnClickListener {
    public final FbVideoFragment fragment;

    public final void onClick(DialogInterface dialogInterface, int i) {
        FbVideoFragment fragment = this.fragment;
        if (fragment.storyStore.isLoggedIn()) {
            fragment.loginSwitch.setChecked(false);
            fragment.storyStore.putPref("login", "true");
            CookieManager.getInstance().removeAllCookies(null);
            fragment.storyStore.putPref("login", "false");
            // commit writes synchronously, so the blank cookie id is stored before the dialog
            // closes.
            Saver_ApplicationDownloader.preferencesEditor.putString("FbCOOKIES_Id", "").commit();
            fragment.storyLayout.setVisibility(View.GONE);
        } else {
            fragment.loginSwitch.setChecked(true);
        }
        dialogInterface.cancel();
    }

    public CookieLogoutListener(FbVideoFragment fragment) {
        this.fragment = fragment;
    }
}
