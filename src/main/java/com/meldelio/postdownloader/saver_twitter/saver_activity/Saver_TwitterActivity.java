package com.meldelio.postdownloader.saver_twitter.saver_activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.InterstitialAdManager;
import app.twitter.saver.BackClickListener;
import app.twitter.saver.FirstTabClickListener;
import app.twitter.saver.SecondTabClickListener;
import app.twitter.saver.TabPageChangeListener;
import app.twitter.saver.TwitterSaverFragment;
import app.twitter.saver.VideoListFragment;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_FbVideoDownloadActivity;

/**
 * Two-tab screen with the tweet link saver on page 0 and the saved Twitter files on page 1,
 * switched by the two tab labels or by swiping.
 */
public class Saver_TwitterActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TextView firstTab;
    public TextView secondTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_twitter);

        viewPager = findViewById(R.id.viewpager);
        firstTab = findViewById(R.id.firstTab);
        secondTab = findViewById(R.id.secondTab);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        firstTab.setOnClickListener(new FirstTabClickListener(this));
        secondTab.setOnClickListener(new SecondTabClickListener(this));

        Saver_FbVideoDownloadActivity.FbPagerAdapter pagerAdapter =
                new Saver_FbVideoDownloadActivity.FbPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new TwitterSaverFragment());
        pagerAdapter.titles.add(getString(R.string.e_twitter_tab));
        pagerAdapter.fragments.add(new VideoListFragment());
        pagerAdapter.titles.add(getString(R.string.e_downloads_tab));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // The layout starts with the first tab highlighted; the listener keeps the tabs in step.
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back on the downloads tab first returns to page 0; page 0 leaves through the interstitial.
        if (viewPager.getCurrentItem() == 0) {
            InterstitialAdManager.getInstance().showBackInterstitial(this, this::finish);
        } else {
            viewPager.setCurrentItem(0);
        }
    }
}
