/*
 * Requests an app open ad for the splash screen and routes the result: a loaded ad is shown over
 * the screen, and a failed load sends the screen straight to openMainActivity. The ad unit id
 * passed to AppOpenAd.load is read from the static Saver_ADSplashScreen.pendingUrl when run
 * executes, so it must be set before then. The load callback keeps this loader so that later
 * callbacks can reach the screen through it.
 */
package app.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.meldelio.postdownloader.saver_activity.Saver_ADSplashScreen;

/**
 * Loads the app open ad for the splash screen.
 */
public class AppOpenAdLoader implements Runnable {
    public final Saver_ADSplashScreen screen;

    public AppOpenAdLoader(Saver_ADSplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // The callback is stored on the screen before the load starts, so the screen holds a
        // reference to it while the request is pending.
        screen.appOpenAdCallback = new AppOpenLoadCallback(this);
        try {
            AppOpenAd.load(screen, Saver_ADSplashScreen.pendingUrl, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, screen.appOpenAdCallback);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the ad once loaded, or opens the main screen when loading fails.
     */
    public static class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        final AppOpenAdLoader loader;

        public AppOpenLoadCallback(AppOpenAdLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onAdLoaded(AppOpenAd appOpenAd) {
            super.onAdLoaded(appOpenAd);
            appOpenAd.show(loader.screen);
            // Once this callback is set, closing the ad or failing to show it also leads to the
            // main screen, through AppOpenFullScreenCallback.
            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            loader.screen.openMainActivity();
        }
    }
}
