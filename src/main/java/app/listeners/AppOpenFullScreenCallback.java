/*
 * Full-screen callback for the app open ad shown by AppOpenAdLoader. Dismissal and a failure to
 * show both call openMainActivity on the splash screen, which it reaches through the load
 * callback's loader.
 */
package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Opens the main screen once the app open ad is closed or fails to show.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAdLoader.AppOpenLoadCallback loadCallback;

    public AppOpenFullScreenCallback(AppOpenAdLoader.AppOpenLoadCallback loadCallback) {
        super();
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The screen is reached through two hops, loadCallback then loader, so neither of them may
        // be null.
        loadCallback.loader.screen.openMainActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        super.onAdFailedToShowFullScreenContent(e);
        loadCallback.loader.screen.openMainActivity();
    }
}
