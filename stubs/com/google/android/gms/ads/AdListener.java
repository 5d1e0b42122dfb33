// Stand-in for Google Mobile Ads (not served here): ads never load.
package com.google.android.gms.ads;

/** Receives ad lifecycle events; every method does nothing unless overridden. */
public abstract class AdListener {
    /**
     * The SDK's AdListener also has onAdImpression, which this stub lacks.
     */
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
