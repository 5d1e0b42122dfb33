/*
 * Runs JavaScript in the login activity's WebView that writes the page's document.cookie to the
 * web console.
 */
package app.listeners;

import com.meldelio.postdownloader.saver_activity.Saver_LoginActivity;

public final class CookieLogRunnable implements Runnable {
    public final Saver_LoginActivity activity;

    public CookieLogRunnable(Saver_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // WebView expects evaluateJavascript on the UI thread, so post this runnable there; the
        // null callback drops the script's result.
        activity.webView.evaluateJavascript("console.log(document.cookie)", null);
    }
}
