/*
 * Fills a bottom ad container with a native ad or an adaptive banner, chosen by integer flags in
 * the PREF_PROFILE preferences. For native ads, showBottomAd uses an ad preloaded into nativeAd
 * and starts the next preload. Without one, it loads an ad straight into the container. Preloading
 * tries the Bottom_Native_ADS unit, then NATIVE1ADS; listener classes route each loaded ad into
 * package-private handlers that destroy it if the activity is going away. Preloaded ads live in
 * nativeAd; directly inflated ones live in inlineNativeAd.
 */
package app.ads;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.meldelio.postdownloader.R;

/**
 * Manages loading and displaying native ads across activities.
 * Uses a singleton pattern for app-wide access.
 */
public class NativeAdManager {
    private static final String PREF_PROFILE = "PREF_PROFILE";

    public static NativeAdManager instance;
    /**
     * Ad last inflated straight into a container; destroyed when the next such ad replaces it.
     */
    public NativeAd inlineNativeAd;
    /**
     * Preloaded ad from preloadNativeAd, waiting for the next showBottomAd call.
     */
    public NativeAd nativeAd;

    public static NativeAdManager getInstance() {
        if (instance == null) instance = new NativeAdManager();
        return instance;
    }

    public void showBottomAd(final Activity activity, final ViewGroup adContainer) {
        // Both flags default to 0 when missing, which empties the container; ads appear only when
        // all_bottom_native_on is 1.
        int all_bottom_banner_ad_view_show_on = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getInt("all_bottom_banner_ad_view_show_on", 0);
        int all_bottom_native_on = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getInt("all_bottom_native_on", 0);

        if (all_bottom_native_on == 1) {
            // all_bottom_banner_ad_view_show_on picks the format: 1 for native, 0 for a banner,
            // and any other value leaves the container as it is.
            if (all_bottom_banner_ad_view_show_on == 1) {
                if (nativeAd != null) {
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.postsaver_fastsaver_small_native_second, null);
                    populateNativeAdView(nativeAd, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    // Starts the next preload right after use; nativeAd still points at the shown
                    // ad until that load replaces it, so a call before then shows the same ad.
                    preloadNativeAd(activity);
                } else {
                    // No preloaded ad, so one is loaded from the bottom native unit and inflated
                    // when it arrives instead of being stored.
                    final String nativeAdUnitId = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getString("Bottom_Native_ADS", "");
                    AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnitId);
                    // An ad the first load returns is inflated into the container.
                    builder.forNativeAd(new NativeAdInflater(NativeAdManager.this, activity, adContainer));
                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // After the first load fails, it loads again with the same unit id.
                            builder.forNativeAd(new NativeAdInflater(NativeAdManager.this, activity, adContainer));

                            // Unlike the first load, the retry starts video muted.
                            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

                            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                            builder.withNativeAdOptions(adOptions);

                            // The retry's failure listener does nothing, so this path makes at
                            // most two loads per call.
                            AdLoader adLoader = builder.withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                }
                            }).build();

                            adLoader.loadAd(new AdRequest.Builder().build());
                        }
                    }).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            } else if (all_bottom_banner_ad_view_show_on == 0) {
                // Load the adaptive Anchored banner ad
                final String bannerAdUnitId = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getString("Bottom_Banner_ADS", "");
                final AdView adView = new AdView(activity);
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Width in dp is pixels over density; for example 1080 px at density 2.75 gives
                // 392.7, truncated to 392, and the anchored adaptive size for the current
                // orientation is taken from that.
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (widthPixels / density)));
                adView.setAdUnitId(bannerAdUnitId);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new BannerAdListener(this));
                adContainer.addView(adView);
            }
        } else {
            // With native ads off, the container is emptied whatever the banner flag says.
            adContainer.removeAllViews();
        }
    }

    /**
     * Loads into nativeAd through NativeAdRetainer and onNativeLoaded; nothing is shown here, so
     * the next showBottomAd call picks the ad up.
     */
    public void preloadNativeAd(Activity activity) {
        final String adUnitId = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getString("Bottom_Native_ADS", "");
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.forNativeAd(new NativeAdRetainer(this, activity));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failure of the bottom unit falls back once to the NATIVE1ADS unit, whose
                // failures FallbackAdListener ignores.
                loadFallbackNativeAd(activity);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Retries with the NATIVE1ADS unit after the bottom native unit failed.
    private void loadFallbackNativeAd(Activity activity) {
        String fallbackAdUnitId = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getString("NATIVE1ADS", "");
        AdLoader.Builder builder = new AdLoader.Builder(activity, fallbackAdUnitId);
        // NativeAdAssigner hands the ad to onNativeAdAssign, which stores it in nativeAd just as a
        // preload would.
        builder.forNativeAd(new NativeAdAssigner(this, activity));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new FallbackAdListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    void onNativeLoaded(Activity activity, NativeAd nativeAd) {
        // An activity that is destroyed, finishing or being recreated for a configuration change
        // will not show the ad, so it is destroyed instead of stored.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
        } else {
            this.nativeAd = nativeAd;
        }
    }

    void onNativeAdAssign(Activity activity, NativeAd nativeAd) {
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
        } else {
            this.nativeAd = nativeAd;
        }
    }

    /**
     * Same lifecycle check, then the previous inline ad is destroyed before the new one takes its
     * place and is shown in the container at once.
     */
    void onNativeAdInflate(Activity activity, ViewGroup adContainer, NativeAd nativeAd) {
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            nativeAd.destroy();
        } else {
            if (this.inlineNativeAd != null) this.inlineNativeAd.destroy();
            this.inlineNativeAd = nativeAd;
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.postsaver_fastsaver_small_native_second, null);
            populateNativeAdView(nativeAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    /**
     * Registers each asset view with the NativeAdView, fills it from the ad, then binds the ad, so
     * the layout must contain all four ids.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);

        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToAction);

        ImageView iconView = adView.findViewById(R.id.ad_app_icon);

        adView.setIconView(iconView);
        headlineView.setText(nativeAd.getHeadline());
        // A missing call to action is INVISIBLE and keeps its space, while a missing icon below is
        // GONE and collapses.
        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
        }

        String bodyText = nativeAd.getBody();
        bodyView.setText(bodyText);

        NativeAd.Image iconImage = nativeAd.getIcon();
        if (iconImage == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(iconImage.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
}
