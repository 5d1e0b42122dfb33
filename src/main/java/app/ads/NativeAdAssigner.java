package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native ad listener used when the NATIVE1ADS unit is loaded after the bottom native unit failed.
 * Keeps the loaded ad for later display, or destroys it if the activity is going away.
 */
public final class NativeAdAssigner implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager manager;
    public final Activity activity;

    public NativeAdAssigner(NativeAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Which activity the ad was loaded for matters: NativeAdManager destroys the ad instead of
        // keeping it when that activity is finishing, destroyed or changing configuration.
        manager.onNativeAdAssign(activity, nativeAd);
    }
}
