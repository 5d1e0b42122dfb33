package app.facebook.download;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.meldelio.postdownloader.R;

/**
 * Inflates a small native ad layout, fills it and replaces whatever the container held.
 */
public final class FbNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ViewGroup adContainer;
    public final FbVideoFragment fragment;

    public FbNativeAdLoadedListener(FbVideoFragment fragment, ViewGroup viewGroup) {
        this.fragment = fragment;
        this.adContainer = viewGroup;
    }

    public final void onNativeAdLoaded(NativeAd nativeAd) {
        FbVideoFragment fragment = this.fragment;
        ViewGroup viewGroup = this.adContainer;
        fragment.nativeAd = nativeAd;
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(fragment.context).inflate(R.layout.postsaver_fastsaver_small_native, null);
        TextView textView = (TextView) nativeAdView.findViewById(R.id.ad_headline);
        nativeAdView.setHeadlineView(textView);
        TextView textView2 = (TextView) nativeAdView.findViewById(R.id.ad_body);
        nativeAdView.setBodyView(textView2);
        TextView textView3 = (TextView) nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setCallToActionView(textView3);
        ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.ad_app_icon);
        nativeAdView.setIconView(imageView);
        textView.setText(nativeAd.getHeadline());
        // 4 is INVISIBLE, which keeps the button's space. 0 is VISIBLE and 8 is GONE.
        if (nativeAd.getCallToAction() == null) {
            textView3.setVisibility(4);
        } else {
            textView3.setVisibility(0);
            textView3.setText(nativeAd.getCallToAction());
        }
        textView2.setText(nativeAd.getBody());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            imageView.setVisibility(8);
        } else {
            imageView.setImageDrawable(icon.getDrawable());
            imageView.setVisibility(0);
        }
        // Called after the asset views are registered and filled, so the ad binds to populated
        // views.
        nativeAdView.setNativeAd(nativeAd);
        // Emptying the container first ensures only one ad view is shown.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);
    }
}
