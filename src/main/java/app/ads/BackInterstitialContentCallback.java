/*
 * Finishes a back-navigation interstitial shown through InterstitialAdManager. When the ad is
 * dismissed or fails to show, it clears the manager's ad, dismisses the static loading dialog and
 * runs the pending listener once. It then nulls the listener so a repeated event cannot run it
 * again.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full screen content callback for ads shown by InterstitialAdManager.showBackInterstitial.
 * Clears the ad, dismisses the loading dialog and notifies the listener.
 */
public class BackInterstitialContentCallback extends FullScreenContentCallback {

    public final InterstitialAdManager owner;

    public BackInterstitialContentCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.interstitialAd = null;
        InterstitialAdManager.loadingDialog.dismiss();
        if (owner.callback != null) {
            owner.callback.onFinished();
            // Nulled after the call, so a later event finds no listener and does nothing more.
            owner.callback = null;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.interstitialAd = null;
        if (owner.callback != null) {
            owner.callback.onFinished();
            owner.callback = null;
        }
        InterstitialAdManager.loadingDialog.dismiss();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
