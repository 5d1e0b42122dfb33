/*
 * Renders a loaded native ad into a container. It stores the ad on the fragment and inflates a
 * small native ad layout. Each asset view is registered with the NativeAdView and filled from the
 * ad, and the result replaces whatever the container held.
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

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
  public NativeAdLoadedListener(InstaDownloadFragment fragment, ViewGroup container) {
    this.fragment = fragment;
    this.container = container;
  }

  @Override
  public final void onNativeAdLoaded(NativeAd ad) {
    InstaDownloadFragment fragment = this.fragment;
    ViewGroup container = this.container;
    fragment.nativeAd = ad;
    // Inflating with a null parent drops the root's layout_ attributes; addView below applies the
    // container's defaults.
    NativeAdView view = (NativeAdView) LayoutInflater.from(fragment.context).inflate(R.layout.postsaver_fastsaver_small_native, null);
    TextView headlineView = view.findViewById(R.id.ad_headline);
    // Asset views are registered before setNativeAd so the SDK can track clicks and impressions on
    // them.
    view.setHeadlineView(headlineView);
    TextView bodyView = view.findViewById(R.id.ad_body);
    view.setBodyView(bodyView);
    TextView callToActionView = view.findViewById(R.id.ad_call_to_action);
    view.setCallToActionView(callToActionView);
    ImageView iconView = view.findViewById(R.id.ad_app_icon);
    view.setIconView(iconView);
    headlineView.setText(ad.getHeadline());
    // A missing call to action uses INVISIBLE and keeps its space, while a missing icon below uses
    // GONE and frees it.
    if (ad.getCallToAction() == null) {
      callToActionView.setVisibility(View.INVISIBLE);
    } else {
      callToActionView.setVisibility(View.VISIBLE);
      callToActionView.setText(ad.getCallToAction());
    }
    bodyView.setText(ad.getBody());
    // icon image of the loaded ad
    NativeAd.Image icon = ad.getIcon();
    if (icon == null) {
      iconView.setVisibility(View.GONE);
    } else {
      iconView.setImageDrawable(icon.getDrawable());
      iconView.setVisibility(View.VISIBLE);
    }
    // setNativeAd comes only after every asset view is registered and filled.
    view.setNativeAd(ad);
    // Clears any earlier ad or placeholder so this ad view is the container's only child.
    container.removeAllViews();
    container.addView(view);
  }

  public final InstaDownloadFragment fragment;
  public final ViewGroup container;
}
