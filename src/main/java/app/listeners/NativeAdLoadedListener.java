/*
 * Fills the activity's native ad slot once an ad loads. It keeps the ad on the activity and
 * inflates the native ad layout. It then registers the media, headline, body, call-to-action and
 * icon views with the NativeAdView and fills them from the ad. Finally it replaces whatever the
 * container held with the new ad view.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Saver_SecondMainActivity activity;
    public final ViewGroup container;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAd = nativeAd;
        // Inflated with no parent, so the layout's root is detached until it is added to the
        // container below.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.postsaver_fastsaver_native_ads, null);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        TextView headline = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headline);
        TextView body = adView.findViewById(R.id.ad_body);
        adView.setBodyView(body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToAction);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(icon);
        headline.setText(nativeAd.getHeadline());
        // With no call to action, the button is made INVISIBLE, which keeps its space in the
        // layout; a missing icon uses GONE instead.
        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
        }

        body.setText(nativeAd.getBody());
        // The icon is hidden when none is present.
        NativeAd.Image image = nativeAd.getIcon();
        if (image == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(image.getDrawable());
            icon.setVisibility(View.VISIBLE);
        }

        // Binds the ad after all asset views are registered and filled, so the SDK knows which
        // views belong to the ad.
        adView.setNativeAd(nativeAd);
        // Clearing first means a later load replaces the earlier ad view instead of stacking below
        // it.
        this.container.removeAllViews();
        this.container.addView(adView);
    }

    public NativeAdLoadedListener(Saver_SecondMainActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

}
