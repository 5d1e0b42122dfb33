package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Opens the main screen once the app open ad is closed or fails to show.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAdLoader.AppOpenLoadCallback adListener;

    public AppOpenFullScreenCallback(AppOpenAdLoader.AppOpenLoadCallback adListener) {
        super();
        this.adListener = adListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Opens the main screen after the user closes the ad, so the splash does not stay on
        // screen.
        adListener.loader.screen.openMainActivity();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        super.onAdFailedToShowFullScreenContent(e);
        // A failure to show also moves on, so the splash never gets stuck.
        adListener.loader.screen.openMainActivity();
    }
}
