/*
 * Hosts two pages in a ViewPager, a fragment titled by R.string.fb_main and a downloads fragment,
 * with two image buttons acting as tabs. Tab clicks and page changes are handled by listener
 * classes given this activity, which reach the pager and both buttons through its public fields.
 * Back on the second page returns to the first; back on the first shows an interstitial and then
 * finishes.
 */
package com.meldelio.postdownloader.saver_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.InterstitialAdManager;
import app.facebook.download.FacebookVideosFragment;
import app.facebook.download.FbVideoFragment;
import app.listeners.DownloadsTabClickListener;
import app.listeners.FbPageChangeListener;
import app.listeners.FbTabClickListener;
import app.listeners.FbVideoBackListener;

import com.meldelio.postdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class Saver_FbVideoDownloadActivity extends AppCompatActivity {


    public ViewPager pager;
    public ImageView facebookButton;
    public ImageView downloadButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_fb_video_downlaod);

     pager=findViewById(R.id.fbvp);
     downloadButton=findViewById(R.id.download);
     facebookButton=findViewById(R.id.facebbok);
        findViewById(R.id.backfb).setOnClickListener(new FbVideoBackListener(this));
        facebookButton.setOnClickListener(new FbTabClickListener(this));
        downloadButton.setOnClickListener(new DownloadsTabClickListener(this));


        FbPagerAdapter fbPagerAdapter = new FbPagerAdapter(getSupportFragmentManager());
        FbVideoFragment fbVideoFragment = new FbVideoFragment();
        String fbTitle = getResources().getString(R.string.fb_main);
        // Fragments and titles are appended in pairs, so index i of each list describes the same
        // page.
        fbPagerAdapter.fragments.add(fbVideoFragment);
        fbPagerAdapter.titles.add(fbTitle);
        FacebookVideosFragment facebookVideosFragment = new FacebookVideosFragment();
        String downloadsTitle = getResources().getString(R.string.insta_download);
        fbPagerAdapter.fragments.add(facebookVideosFragment);
        fbPagerAdapter.titles.add(downloadsTitle);
        pager.setAdapter(fbPagerAdapter);
        // With two pages the limit is 1, which keeps the other page's fragment alive; a single
        // page still gets 1, the lowest limit ViewPager accepts.
        pager.setOffscreenPageLimit(fbPagerAdapter.getCount() > 1 ? fbPagerAdapter.getCount() - 1 : 1);
        // The first tab starts pressed and the second unpressed, matching page 0.
        facebookButton.setImageDrawable(getDrawable(R.drawable.ic_facebook_press_01));
        downloadButton.setImageDrawable(getDrawable(R.drawable.ic_downloads_unpress_01_01_new));
        pager.addOnPageChangeListener(new FbPageChangeListener(this));


    }

    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() == 0) {
            InterstitialAdManager.getInstance().showBackInterstitial(this, this::finish);
        } else {
            pager.setCurrentItem(0);
        }
    }
    /**
     * Static nested class, so it holds no reference to the activity; its two lists must stay the
     * same length, or getPageTitle throws IndexOutOfBoundsException.
     */
    public static class FbPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        @SuppressLint("WrongConstant")
        public FbPagerAdapter(FragmentManager manager) {
            // Only the visible page is resumed.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
