// Stand-in for Google Mobile Ads (not served here): ads never load.
package com.google.android.gms.ads;

/** Receives full-screen ad events; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    /**
     * The SDK's callback also has onAdImpression and onAdClicked, which this stub lacks.
     */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
