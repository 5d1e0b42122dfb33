package outline;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Small helpers shared by several listeners (native ad binding, share texts).
 */
public class Helpers {

    /**
     * Registers the icon view, shows the headline and returns the call-to-action text (null when
     * the ad has none).
     */
    public static Object bindHeadlineAndIcon(NativeAdView adView, ImageView icon, NativeAd nativeAd, TextView headline) {
        adView.setIconView(icon);
        headline.setText(nativeAd.getHeadline());
        return nativeAd.getCallToAction();
    }

    public static void showCallToAction(TextView callToAction, int visibility, NativeAd nativeAd) {
        callToAction.setVisibility(visibility);
        callToAction.setText(nativeAd.getCallToAction());
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static StringBuilder newBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }
}
