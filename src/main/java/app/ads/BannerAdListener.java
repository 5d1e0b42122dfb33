package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener for the bottom banner shown by NativeAdManager.showBottomAd.
 * All callbacks are no-ops.
 */
public class BannerAdListener extends AdListener {

    /**
     * The manager is accepted but not stored; no callback affects manager state.
     */
    public BannerAdListener(NativeAdManager owner) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
