/*
 * Finishes an interstitial that was loaded through an InterstitialLoadCallback, reaching the
 * manager through that callback's manager field. A dismissal or a failure to show clears the
 * manager's ad, dismisses the static loading dialog and runs the manager's current listener once,
 * then clears it.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full screen content callback attached by InterstitialLoadCallback.onAdLoaded.
 * Clears the ad, dismisses the loading dialog and notifies the listener.
 */
public class LoadedInterstitialContentCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback owner;

    public LoadedInterstitialContentCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.manager.interstitialAd = null;
        InterstitialAdManager.loadingDialog.dismiss();
        if (owner.manager.callback != null) {
            owner.manager.callback.onFinished();
            // Once cleared, a second end event, or another content callback for the same manager,
            // finds null and skips the listener.
            owner.manager.callback = null;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.manager.interstitialAd = null;
        if (owner.manager.callback != null) {
            owner.manager.callback.onFinished();
            owner.manager.callback = null;
        }
        InterstitialAdManager.loadingDialog.dismiss();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
