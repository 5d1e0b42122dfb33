package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import outline.Helpers;

import com.google.android.gms.ads.nativead.MediaView;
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
        final Saver_MainActivity activity = this.activity;
        final ViewGroup container = this.container;
        activity.nativeAd = nativeAd;
        // Inflated with a null parent, so the layout's root params are not applied until the view
        // is added to the container below.
        NativeAdView nativeAdView2 = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.postsaver_fastsaver_native_ads, (ViewGroup) null);
        nativeAdView2.setMediaView((MediaView) nativeAdView2.findViewById(R.id.ad_media));
        TextView textView = (TextView) nativeAdView2.findViewById(R.id.ad_headline);
        nativeAdView2.setHeadlineView(textView);
        TextView textView2 = (TextView) nativeAdView2.findViewById(R.id.ad_body);
        nativeAdView2.setBodyView(textView2);
        TextView textView3 = (TextView) nativeAdView2.findViewById(R.id.ad_call_to_action);
        nativeAdView2.setCallToActionView(textView3);
        ImageView imageView = (ImageView) nativeAdView2.findViewById(R.id.ad_app_icon);
        // A null result hides the call-to-action but keeps its space, as INVISIBLE does not
        // collapse it.
        if (Helpers.bindHeadlineAndIcon(nativeAdView2, imageView, nativeAd, textView) == null) {
            textView3.setVisibility(View.INVISIBLE);
        } else {
            Helpers.showCallToAction(textView3, 0, nativeAd);
        }
        textView2.setText(nativeAd.getBody());
        // With no icon the image view is GONE, so it takes no space in the layout.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(icon.getDrawable());
            imageView.setVisibility(View.VISIBLE);
        }
        // setNativeAd comes after every asset view is registered and filled.
        nativeAdView2.setNativeAd(nativeAd);
        // Clearing first keeps at most one ad view in the container.
        container.removeAllViews();
        container.addView(nativeAdView2);
    }
}
