/*
 * Requests hashtag categories through Retrofit and shows an adaptive banner ad below the list.
 * loadCategories turns the swipe indicator on and queues the call with a HashTagCallback that
 * holds this activity. It runs once at creation and again on every swipe. The static hashTagData
 * list is read by Saver_TagSubCategoryActivity to build its rows.
 */
package com.meldelio.postdownloader.saver_hashtag;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.hashtag.BackPressClickListener;
import app.hashtag.HashTagAdapter;
import app.hashtag.HashTagCallback;
import app.hashtag.TagAdListener;
import app.ads.InterstitialAdManager;
import app.network.RetrofitClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_ads.saver_adsapi.Saver_AdsApiInterface;
import com.meldelio.postdownloader.saver_model.HashTagModel;

import java.util.ArrayList;

public class Saver_TagHomeActivity extends AppCompatActivity implements HashTagAdapter.OnHashTagClickListener {

    /**
     * The list is static, so other screens reach it through the class and not through an intent.
     */
    public static ArrayList<HashTagModel.Data> hashTagData = new ArrayList<>();
    public HashTagAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_tag_home);
        swipeRefresh = findViewById(R.id.swipe_reload);
        // swipeRefresh has to be assigned before loadCategories runs, because that method switches
        // its indicator on.
        swipeRefresh.setOnRefreshListener(this::loadCategories);
        loadCategories();
        findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this));

        final ViewGroup adContainer = findViewById(R.id.adfrmlay);

        SharedPreferences pref = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE);
        // The ad unit id comes from the "Banner_ADS" preference and is an empty string when
        // nothing was stored.
        String bannerAdUnitId = pref.getString("Banner_ADS", "");

        BaseAdView adView = new AdView(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The adaptive banner needs its width in dp: 1080 pixels at density 2.75 gives 392.7,
        // which the int cast truncates to 392.
        float adWidthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / displayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);
        adView.setAdUnitId(bannerAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new TagAdListener(this));
        adContainer.addView(adView);
    }

    public void loadCategories() {
        swipeRefresh.setRefreshing(true);
        RetrofitClient.getRetrofit().create(Saver_AdsApiInterface.class).getHashTagCategory().enqueue(new HashTagCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the interstitial manager, which is handed finish as the action to run.
        InterstitialAdManager.getInstance().showBackInterstitial(this, this::finish);
    }
}
