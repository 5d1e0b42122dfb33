/*
 * Fills a native ad layout when an ad loads for Saver_MainActivity and places it in the given
 * container. The ad is kept on the activity, and each asset view is registered with the
 * NativeAdView. After the text and icon are set, the bound view replaces whatever the container
 * held.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import outline.Helpers;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

/**
 * MainNativeAdLoadedListener.java — onNativeAdLoaded callback in Saver_MainActivity.
 */
public final class MainNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {


    public final Saver_MainActivity activity;
    public final ViewGroup container;

    public MainNativeAdLoadedListener(Saver_MainActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAd = nativeAd;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.postsaver_fastsaver_native_ads, null);
        // Asset views are registered before setNativeAd below, so the ad view knows which child
        // views hold which asset.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        TextView headline = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headline);
        TextView body = adView.findViewById(R.id.ad_body);
        adView.setBodyView(body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToAction);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        // A null result from Helpers.bindHeadlineAndIcon hides the button with INVISIBLE, which
        // keeps its space in the layout instead of collapsing it.
        if (Helpers.bindHeadlineAndIcon(adView, icon, nativeAd, headline) == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            Helpers.showCallToAction(callToAction, 0, nativeAd);
        }
        body.setText(nativeAd.getBody());
        NativeAd.Image image = nativeAd.getIcon();
        if (image == null) {
            // GONE here, unlike the button above, removes the icon's space when the ad has no
            // icon.
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(image.getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        // Clearing first keeps only the newest ad view in the container when ads load more than
        // once.
        container.removeAllViews();
        container.addView(adView);
    }
}
