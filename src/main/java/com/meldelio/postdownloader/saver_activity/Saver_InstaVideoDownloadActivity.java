/*
 * Sets up a two-page ViewPager for Instagram, with the downloader fragment first and the
 * saved-files fragment second. Two toolbar icons are kept matched to the current page by the tab
 * click listeners and the page-change listener. onBackPressed leaves only from page 0, through
 * InterstitialAdManager's back interstitial with finish as the callback.
 */
package com.meldelio.postdownloader.saver_activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.InterstitialAdManager;
import app.facebook.download.InstaDownloadFragment;
import app.facebook.download.InstagramVideosFragment;
import app.listeners.InstaPageChangeListener;
import app.listeners.InstaVideoBackClickListener;
import app.listeners.InstaVideoTabClickListener;
import app.listeners.InstaVideoTabListener;

import com.meldelio.postdownloader.R;


/**
 * Two-tab screen with the Instagram downloader on page 0 and the saved Instagram files on page 1,
 * switched by the toolbar icons or by swiping.
 */
public class Saver_InstaVideoDownloadActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ImageView instaButton;
    public ImageView downloadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_insta_video_download);

        viewPager = findViewById(R.id.instavp);
        instaButton = findViewById(R.id.insta_tab);
        downloadButton = findViewById(R.id.insta_downloads_tab);
        findViewById(R.id.backinsta).setOnClickListener(new InstaVideoBackClickListener(this));
        instaButton.setOnClickListener(new InstaVideoTabClickListener(this));
        downloadButton.setOnClickListener(new InstaVideoTabListener(this));

        // The Facebook screen's pager adapter is reused here, with fragments and titles added in
        // pairs so that indexes 0 and 1 line up.
        Saver_FbVideoDownloadActivity.FbPagerAdapter pagerAdapter =
                new Saver_FbVideoDownloadActivity.FbPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new InstaDownloadFragment());
        pagerAdapter.titles.add(getResources().getString(R.string.insta_page_download));
        pagerAdapter.fragments.add(new InstagramVideosFragment());
        pagerAdapter.titles.add(getResources().getString(R.string.insta_page_downloads));
        viewPager.setAdapter(pagerAdapter);
        // A limit of 1 keeps the other page alive while this one is shown, so with only two pages
        // neither fragment is torn down by swiping.
        viewPager.setOffscreenPageLimit(1);
        // Initial icons match page 0; InstaPageChangeListener keeps them in step afterwards.
        instaButton.setImageResource(R.drawable.ic_insta_press_01_new);
        downloadButton.setImageResource(R.drawable.ic_downloads_unpress_01_01_new);
        viewPager.addOnPageChangeListener(new InstaPageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back on the downloads tab returns to page 0; only page 0 leaves through the interstitial.
        if (viewPager.getCurrentItem() == 0) {
            // finish is passed as the callback rather than called here, so the screen stays open
            // until the ad manager runs it.
            InterstitialAdManager.getInstance().showBackInterstitial(this, this::finish);
        } else {
            // Jumping to page 0 fires the page-change listener, which switches the icons back.
            viewPager.setCurrentItem(0);
        }
    }
}
