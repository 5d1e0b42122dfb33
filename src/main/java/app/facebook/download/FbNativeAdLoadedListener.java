/*
 * Callback for a loaded native ad. It keeps the ad on FbVideoFragment.nativeAd, inflates the small
 * native layout and registers its headline, body, call-to-action and icon views with the
 * NativeAdView. It then fills those views from the ad and swaps the result into the given
 * container.
 */
package app.facebook.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.meldelio.postdownloader.R;

public final class FbNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup adContainer;
    public final FbVideoFragment fragment;

    public FbNativeAdLoadedListener(FbVideoFragment fragment, ViewGroup adContainer) {
        this.fragment = fragment;
        this.adContainer = adContainer;
    }

    public final void onNativeAdLoaded(NativeAd nativeAd) {
        FbVideoFragment fragment = this.fragment;
        ViewGroup adContainer = this.adContainer;
        fragment.nativeAd = nativeAd;
        // Inflated with a null parent, so the root's layout attributes are dropped and addView
        // applies the container's default params.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(fragment.context).inflate(R.layout.postsaver_fastsaver_small_native, null);
        TextView headlineView = nativeAdView.findViewById(R.id.ad_headline);
        nativeAdView.setHeadlineView(headlineView);
        TextView bodyView = nativeAdView.findViewById(R.id.ad_body);
        nativeAdView.setBodyView(bodyView);
        TextView callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setCallToActionView(callToActionView);
        ImageView iconView = nativeAdView.findViewById(R.id.ad_app_icon);
        // Each asset view is registered before setNativeAd, so the SDK can attach click and
        // impression tracking to it.
        nativeAdView.setIconView(iconView);
        headlineView.setText(nativeAd.getHeadline());
        // INVISIBLE keeps the button's space.
        if (nativeAd.getCallToAction() == null) {
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(nativeAd.getCallToAction());
        }
        bodyView.setText(nativeAd.getBody());
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon is set to GONE and gives up its space, unlike the call-to-action button.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        // Called only after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
        // removeAllViews clears any earlier ad, so the container holds exactly one ad view after
        // each load.
        adContainer.removeAllViews();
        adContainer.addView(nativeAdView);
    }
}
