/*
 * Finishes an interstitial shown by InterstitialAdManager.showInterstitial. A dismissal or a
 * failure to show clears the manager's ad reference, dismisses the shared static loading dialog
 * and hands control back by running the stored listener once.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full screen content callback for ads shown by InterstitialAdManager.showInterstitial.
 * Clears the ad, dismisses the loading dialog and notifies the listener.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {

    public final InterstitialAdManager owner;

    public InterstitialContentCallback(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.interstitialAd = null;
        InterstitialAdManager.loadingDialog.dismiss();
        if (owner.callback != null) {
            owner.callback.onFinished();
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
        // Dismissed after the listener runs; on the failure path the dialog is dismissed first.
        InterstitialAdManager.loadingDialog.dismiss();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
