/*
 * Decides whether a click or a back press shows a full-screen interstitial and, if so, loads and
 * shows one behind a blocking dialog. Each show method stores the caller's listener and compares a
 * static counter with a threshold read from the PREF_PROFILE preferences. It then either bumps the
 * counter and finishes at once or loads an ad. The load and content callbacks share the listener
 * field and the static loadingDialog, and each path ends by running the listener and setting it to
 * null.
 */
package app.ads;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.meldelio.postdownloader.R;

/**
 * Manages loading and displaying interstitial ads across activities.
 * Uses a singleton pattern for app-wide access.
 */
public class InterstitialAdManager {
    private static final String PREF_PROFILE = "PREF_PROFILE";

    public static InterstitialAdManager instance;
    public InterstitialAd interstitialAd;
    /**
     * Starts at 1, so with a threshold of 2 the first back press is skipped and the second shows
     * an ad.
     */
    public static int backShowCount = 1;
    /**
     * Shared by both show methods and by the content callbacks, which dismiss it when the ad ends.
     */
    public static Dialog loadingDialog;
    public static int interstitialShowCount = 1;
    /**
     * Listener for the call in progress; a new call replaces one still pending, and it is cleared
     * after it runs so it fires once.
     */
    public AdFinishedListener callback;

    public interface AdFinishedListener {
        void onFinished();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) instance = new InterstitialAdManager();
        return instance;
    }

    public void showInterstitial(Activity activity, AdFinishedListener listener) {
        this.callback = listener;

        // Missing keys give a threshold of 1, so every call shows an ad, and an empty ad unit id.
        final int threshold = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getInt("INTERINCLICK", 1);
        String adUnitId = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getString("INTERSTITIAL1ADS", "");
        // Shows once the counter reaches the threshold; e.g. threshold 3 shows on every third
        // call. A threshold lowered below the counter shows on the next call.
        if(interstitialShowCount>=threshold) {
            {
                interstitialShowCount=1;


                // A dialog left from an earlier call is dismissed before being replaced, as the
                // static field holds just one.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                // Built anew for the passed activity; it fills the window, has a transparent
                // background and cannot be cancelled, so the user waits until a callback dismisses
                // it.
                loadingDialog = new Dialog(activity);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

                loadingDialog.setContentView(R.layout.postsaver_fastsaver_ad_dialog);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
                loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loadingDialog.show();

                InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // On a failed load no ad is shown, so the listener runs here instead of in
                        // a content callback.
                        interstitialAd = null;
                        loadingDialog.dismiss();
                        if (callback != null) { callback.onFinished(); callback = null; }
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        // Set before show so the dismiss and failure-to-show events reach
                        // InterstitialContentCallback, which finishes the listener.
                        ad.setFullScreenContentCallback(new InterstitialContentCallback(InterstitialAdManager.this));
                        ad.show(activity);
                        loadingDialog.dismiss();
                    }
                });
            }
        }
        else
        {
            // Below the threshold the counter only advances and the listener runs at once, with no
            // dialog.
            interstitialShowCount++;
            if (callback != null) { callback.onFinished(); callback = null; }
        }
    }


    public void showBackInterstitial(Activity activity, AdFinishedListener listener) {
        this.callback = listener;

        // Any ADSBACKONOFF value other than 1 skips back ads entirely and leaves backShowCount
        // unchanged.
        int backAdsOnOff = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getInt("ADSBACKONOFF", 1);
        final int threshold = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getInt("INTERBACKCLICK", 1);
        String adUnitId = activity.getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).getString("Back_Inetr_Ads_1", "");
        if (backAdsOnOff==1) {
            // Same counting as showInterstitial, but with its own counter and the INTERBACKCLICK
            // threshold, so click and back ads advance separately.
            if(backShowCount>=threshold) {
                {
                    backShowCount=1;


                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }

                    loadingDialog = new Dialog(activity);
                    loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    loadingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

                    loadingDialog.setContentView(R.layout.postsaver_fastsaver_ad_dialog);
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);
                    loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    loadingDialog.show();
                    InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            interstitialAd = null;
                            loadingDialog.dismiss();
                            if (callback != null) { callback.onFinished(); callback = null; }
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            // BackInterstitialContentCallback ends the ad the same way as the
                            // click path's callback.
                            ad.setFullScreenContentCallback(new BackInterstitialContentCallback(InterstitialAdManager.this));
                            ad.show(activity);
                            loadingDialog.dismiss();
                        }
                    });
                }
            }
            else
            {
                backShowCount++;
                if (callback != null) { callback.onFinished(); callback = null; }
            }
        }
        else
        {
            // With back ads switched off the listener still runs, so callers go on as if an ad had
            // ended.
            if (callback != null) { callback.onFinished(); callback = null; }
        }
    }
}
