/*
 * Reacts to full-screen ad events from the ads SDK by keeping the shared isShowingAd flag on
 * AppOpenManager in step and, once an ad is dismissed, dropping the held ad and asking the manager
 * to fetch another.
 */
package app.brinonex;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.meldelio.postdownloader.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {

    public final boolean handleFailure;

    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager appOpenManager, boolean handleFailure) {
        this.manager = appOpenManager;
        this.handleFailure = handleFailure;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        try {
            // The dismissed ad is cleared before fetchAd runs, so the manager holds no ad until
            // the new request completes.
            manager.appOpenAd = null;
            AppOpenManager.isShowingAd = false;
            manager.fetchAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (this.handleFailure) {
            Activity activity = this.manager.currentActivity;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Within this class the flag goes back to false only on dismissal.
        AppOpenManager.isShowingAd = true;
    }
}
