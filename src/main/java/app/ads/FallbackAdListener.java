package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener for the NATIVE1ADS retry load.
 * No-op: the second-level load failure is ignored silently.
 */
public class FallbackAdListener extends AdListener {

    public FallbackAdListener(NativeAdManager owner) {
    }

    /**
     * A failure of the final NATIVE1ADS attempt leaves nativeAd unchanged.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
