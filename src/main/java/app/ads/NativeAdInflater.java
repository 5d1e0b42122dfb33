package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native ad listener used by NativeAdManager.showBottomAd when no ad was preloaded.
 * When an ad loads, destroys any previous inline ad, stores the new one,
 * and inflates the small native second layout into the container.
 */
public final class NativeAdInflater implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdManager owner;
    public final Activity activity;
    public final ViewGroup container;

    public NativeAdInflater(NativeAdManager owner, Activity activity, ViewGroup container) {
        this.owner = owner;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The container is captured at load time, so the ad is inflated into the view passed to
        // showBottomAd even if the layout has since changed.
        owner.onNativeAdInflate(activity, container, nativeAd);
    }
}
