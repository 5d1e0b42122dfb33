package app.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial load callback bound to an InterstitialAdManager and an activity.
 * Handles onAdFailedToLoad (sets interstitialAd = null, dismisses dialog, invokes callback)
 * and onAdLoaded (shows ad, dismisses dialog, sets up LoadedInterstitialContentCallback).
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdManager manager;
    public final Activity activity;

    public InterstitialLoadCallback(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A load failure still completes the flow: the listener runs so the caller is never left
        // waiting.
        manager.interstitialAd = null;
        InterstitialAdManager.loadingDialog.dismiss();
        if (manager.callback != null) {
            manager.callback.onFinished();
            manager.callback = null;
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        manager.interstitialAd = ad;
        // The ad is shown immediately on load; it is never kept for a later call.
        ad.show(activity);
        InterstitialAdManager.loadingDialog.dismiss();
        // The content callback is attached after show, so events before this line do not reach it.
        ad.setFullScreenContentCallback(new LoadedInterstitialContentCallback(this));
    }
}
