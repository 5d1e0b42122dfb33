/*
 * Builds a tabbed screen with one page per gallery folder id, plus a native ad and a storage
 * permission request. onCreate records the screen width, replaces the downloader's static folder
 * lists with empty ones, and then posts FetchCreatorRunnable 50 ms later. setupViewPager is static
 * and takes the activity, so it can be run once Saver_ApplicationDownloader.bucketIds holds the
 * folder ids. It creates the pager, the tabs and a tab listener. Back goes through the
 * interstitial manager, which finishes the activity in its callback.
 */
package com.meldelio.postdownloader.saver_dpCreate.saver_activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TooltipCompat;
import androidx.viewpager.widget.ViewPager;

import app.saver.ui2.TabPagerAdapter;
import app.ui.handlers.ScrollableAdListener;
import app.ui.handlers.FetchCreatorRunnable;
import app.ui.handlers.NativeAdLoadedListener;
import app.ui.handlers.ScrollableBackListener;
import app.ui.handlers.ViewPagerTabListener;

import app.ads.InterstitialAdManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class Saver_DpScrollableActivity extends AppCompatActivity {


    /**
     * The two storage permissions passed to Permissions.check in onCreate.
     */
    public static final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Static width in pixels of the default display, overwritten on every onCreate.
     */
    public static int screenWidth;
    /**
     * Released in onDestroy when it has been set.
     */
    public NativeAd nativeAd;
    public ProgressBar progressBar;


    public static void setupViewPager(Saver_DpScrollableActivity activity) {
        ViewPager viewPager = activity.findViewById(R.id.viewpager);

        // The page count equals the number of bucket ids, and the id list itself is handed to the
        // adapter.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager(), Saver_ApplicationDownloader.bucketIds.size(), Saver_ApplicationDownloader.bucketIds);
        int count = pagerAdapter.count;
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page but the visible one alive off screen. For example, 5 pages give a limit
        // of 4, and 0 or 1 page gives 1.
        viewPager.setOffscreenPageLimit(count > 1 ? count - 1 : 1);
        viewPager.setCurrentItem(0);


        TabLayout tabLayout = activity.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Clears the tooltip on each tab view created by setupWithViewPager.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            Objects.requireNonNull(tabAt);
            TooltipCompat.setTooltipText(tabAt.view, null);
        }
        ViewPagerTabListener tabListener = new ViewPagerTabListener(activity, viewPager, tabLayout);
        // The tab layout skips an equal listener, so running the setup again does not add a second
        // listener for the same tab changes.
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_activity_dp_scrollable);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // permitAll lifts StrictMode checks on this thread, so disk or network work on the main
        // thread is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());


        // All five shared collections are replaced before the delayed fetch is posted, so that
        // work starts from empty lists.
        Saver_ApplicationDownloader.bucketNames = new ArrayList<>();
        Saver_ApplicationDownloader.folderCounts = new ArrayList<>();
        Saver_ApplicationDownloader.bucketIds = new ArrayList<>();
        Saver_ApplicationDownloader.imageIndexes = new ArrayList<>();
        Saver_ApplicationDownloader.foldersByBucket = new HashMap<>();


        progressBar = findViewById(R.id.progreees);


        findViewById(R.id.back).setOnClickListener(new ScrollableBackListener(Saver_DpScrollableActivity.this));
        new Handler().postDelayed(new FetchCreatorRunnable(this), 50);

        try {
            // Runs with no rationale or options; any exception from the check is swallowed.
            Permissions.check(this, permissions, null, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    // The templates load either way; the storage grant is for saving later.
                }
            });
        } catch (Exception e) {
        }


        ViewGroup adFrame = findViewById(R.id.adfrmlay);


        try {
            AdLoader.Builder builder;

            SharedPreferences preferences = getSharedPreferences("PREF_PROFILE",
                    Context.MODE_PRIVATE);
            // The ad unit id comes from preferences and defaults to an empty string when unset.
            String adUnitId = preferences.getString("NATIVE1ADS", "");


            builder = new AdLoader.Builder(this, adUnitId);
            builder.forNativeAd(new NativeAdLoadedListener(Saver_DpScrollableActivity.this, adFrame));

            // A loaded native ad goes to NativeAdLoadedListener along with the ad frame, and ad
            // events go to ScrollableAdListener.
            builder.withAdListener(new ScrollableAdListener(Saver_DpScrollableActivity.this)).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void onBackPressed() {

        // Does not call super; finish runs as the callback passed to showBackInterstitial.
        InterstitialAdManager.getInstance().showBackInterstitial(this, this::finish);
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }


}
