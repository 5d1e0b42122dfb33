/*
 * Runs when a native ad loads. It keeps the ad on the activity, inflates the small native layout
 * and registers its headline, body, call-to-action and icon views with the NativeAdView. It then
 * fills those views and makes the result the container's only child.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import outline.Helpers;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAd = nativeAd;
        // Inflated with no parent, so the unattached root is returned; that root must be a
        // NativeAdView or the cast below throws.
        View inflatedLayout = LayoutInflater.from(activity).inflate(R.layout.postsaver_fastsaver_small_native, null);
        NativeAdView adView = (NativeAdView) inflatedLayout;
        TextView headline = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headline);
        TextView body = adView.findViewById(R.id.ad_body);
        adView.setBodyView(body);
        TextView actionButton = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(actionButton);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        // A null result from Helpers.bindHeadlineAndIcon hides the call-to-action button with
        // INVISIBLE, which keeps its space in the layout.
        if (Helpers.bindHeadlineAndIcon(adView, icon, nativeAd, headline) == null) {
            actionButton.setVisibility(View.INVISIBLE);
        } else {
            Helpers.showCallToAction(actionButton, View.VISIBLE, nativeAd);
        }


        body.setText(nativeAd.getBody());

        NativeAd.Image iconImage = nativeAd.getIcon();
        // An ad with no icon collapses the icon view with GONE instead of leaving an empty slot.
        if (iconImage == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(iconImage.getDrawable());
            icon.setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        // Clearing the container first means only the newest ad is shown when several loads
        // arrive.
        container.removeAllViews();
        container.addView(adView);

    }

    public final Saver_DpScrollableActivity activity;
    public final ViewGroup container;

    public NativeAdLoadedListener(Saver_DpScrollableActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;

    }


}
