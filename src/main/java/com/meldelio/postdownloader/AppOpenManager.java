package com.meldelio.postdownloader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.brinonex.AppOpenAdCallback;
import app.config.RemoteConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.meldelio.postdownloader.saver_activity.Saver_ADSplashScreen;

/**
 * App-wide app open ads: keeps one ad loaded with the "APPOPEN1ADS" unit the splash stored, and
 * shows it when the app comes back to the foreground. The splash screen shows its own ad.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and read here before every show; while it is true, a foreground return shows no
     * second ad.
     */
    public static boolean isShowingAd = false;

    public final Application application;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    public boolean isLoadingAd = false;
    /**
     * Counts started, not yet stopped activities. Going from 0 to 1 means the app has just come to
     * the foreground.
     */
    public int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
    }

    /**
     * Starts following the app's activities, so the ad can be shown on the current one.
     */
    public void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Asks for a new ad unless one is loaded or loading, or the splash has not stored a unit yet.
     */
    public void fetchAd() {
        // One ad at a time: a loaded ad is kept until shown, and a load already in flight is not
        // repeated.
        if (appOpenAd != null || isLoadingAd) {
            return;
        }
        String adUnitId = RemoteConfig.getString(application, "APPOPEN1ADS", "");
        if (adUnitId == null || adUnitId.length() == 0) {
            return;
        }
        isLoadingAd = true;
        // Both callbacks clear isLoadingAd, so a failed load can be retried on the next foreground
        // return.
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
            }
        });
    }

    /**
     * Shows the loaded ad on the current activity, or fetches one for next time.
     */
    public void showAdIfAvailable() {
        // The splash screen shows its own ad, and nothing is shown without a started activity to
        // show it on.
        if (isShowingAd || currentActivity == null || currentActivity instanceof Saver_ADSplashScreen) {
            return;
        }
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this, true));
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        startedActivities++;
        // Only the move from background to foreground shows an ad, not every new screen.
        if (startedActivities == 1) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Never goes below 0, so a stop without a recorded start cannot make the next start miss
        // the value 1.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, so a screen that has
        // already started stays current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
