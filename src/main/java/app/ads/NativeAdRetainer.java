package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native ad listener used by NativeAdManager.preloadNativeAd.
 * Checks activity state and either keeps the loaded NativeAd or destroys it.
 */
public final class NativeAdRetainer implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager manager;
    public final Activity activity;

    public NativeAdRetainer(NativeAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad replaces nativeAd only if the activity is still live; the earlier ad held there
        // is not destroyed here.
        manager.onNativeLoaded(activity, nativeAd);
    }
}
