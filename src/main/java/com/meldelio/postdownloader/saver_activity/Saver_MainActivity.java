/*
 * Hub screen of downloader tiles and ad slots. onCreate loads a native ad into relative_ads, may
 * show a bottom native ad, and hands each tile to its own listener class, so what a tile opens is
 * decided there. Back presses go through the back interstitial rather than the default finish. The
 * nativeAd field is released in onDestroy.
 */
package com.meldelio.postdownloader.saver_activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.listeners.AdGatedClickListener;
import app.listeners.AdGatedDpClickListener;
import app.listeners.AdGatedTwitterClickListener;
import app.listeners.AdGatedInstaClickListener;
import app.listeners.AdGatedMyStatusClickListener;
import app.listeners.MainAdClickListener;
import app.listeners.MainAdListener;
import app.listeners.MainBackListener;
import app.listeners.MainShareClickListener;
import app.listeners.AdGatedTagHomeClickListener;
import app.listeners.MainNativeAdLoadedListener;
import app.listeners.OpenFbDownloadListener;
import app.listeners.OpenSecondMainListener;
import app.listeners.AdGatedDpCreatorClickListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.meldelio.postdownloader.R;

/**
 * Downloader hub: WhatsApp status, Instagram, Facebook and Twitter downloaders, the DP tools,
 * online hashtags and the saved downloads, each behind the click interstitial.
 */
public class Saver_MainActivity extends AppCompatActivity {

    /**
     * Released in onDestroy when non-null; this class only reads it.
     */
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_main_hub);
        ViewGroup relativeAds = findViewById(R.id.relative_ads);
        // A failure while building or loading the native ad is only logged.
        try {
            // The ad unit id is the PREF_PROFILE string NATIVE1ADS. The loaded ad goes to
            // MainNativeAdLoadedListener along with the relative_ads container, and ad events go
            // to MainAdListener.
            AdLoader adLoader = new AdLoader.Builder(this, getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("NATIVE1ADS", "")).forNativeAd(new MainNativeAdLoadedListener(this, relativeAds)).withAdListener(new MainAdListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bottom ad shows only when Second_Home_Bottom_Banner_on is exactly 1. A missing key
        // reads as 0, so it is off by default.
        if (getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getInt("Second_Home_Bottom_Banner_on", 0) == 1) {
            NativeAdManager.getInstance().showBottomAd(this, findViewById(R.id.bottom_native));
        }
        findViewById(R.id.back).setOnClickListener(new MainBackListener(this));
        findViewById(R.id.share).setOnClickListener(new MainShareClickListener(this));
        findViewById(R.id.whatsapp).setOnClickListener(new AdGatedClickListener(this));
        findViewById(R.id.instagram).setOnClickListener(new AdGatedInstaClickListener(this));
        // Unlike the other tiles, the Facebook tile calls showInterstitial inline and passes
        // OpenFbDownloadListener as its callback.
        findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance().showInterstitial(Saver_MainActivity.this, new OpenFbDownloadListener(Saver_MainActivity.this));
            }
        });
        findViewById(R.id.twitter).setOnClickListener(new AdGatedTwitterClickListener(this));
        findViewById(R.id.dp_downlder).setOnClickListener(new MainAdClickListener(this));
        findViewById(R.id.dp_hd).setOnClickListener(new AdGatedDpClickListener(this));
        findViewById(R.id.dp_creator).setOnClickListener(new AdGatedDpCreatorClickListener(this));
        findViewById(R.id.imgHastag).setOnClickListener(new AdGatedTagHomeClickListener(this));
        findViewById(R.id.mydownload).setOnClickListener(new AdGatedMyStatusClickListener(this));
    }

    /**
     * super.onBackPressed is not called, so the screen does not close by itself here. Leaving it
     * depends on OpenSecondMainListener.
     */
    @Override
    public void onBackPressed() {
        // Goes back to the home screen after the back interstitial, if one is due.
        InterstitialAdManager.getInstance().showBackInterstitial(this, new OpenSecondMainListener(this));
    }

    @Override
    public void onDestroy() {
        // nativeAd may never have been set, so it is destroyed only when present.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
