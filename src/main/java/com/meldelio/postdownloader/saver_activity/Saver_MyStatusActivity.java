/*
 * Hosts five download-list pages (Instagram, Whatsapp, Facebook, Twitter and Dp Generator) in a
 * swipeable pager with a tab strip. It also shows a bottom native ad when a saved preference flag
 * is 1. onCreate inflates the layout, fills the pager, binds the tabs to it and then gives each
 * tab a custom view, so the pager must be filled before the tabs are counted. The system back key
 * runs an interstitial step before the screen closes.
 */
package com.meldelio.postdownloader.saver_activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ActivityGalleryBinding;
import app.databinding.ActivityGalleryBindingBase;
import app.facebook.download.DpCreaterStatusFragment;
import app.facebook.download.FacebookVideosFragment;
import app.facebook.download.InstagramVideosFragment;
import app.facebook.download.WhatsappStatusFragment;
import app.listeners.MyStatusBackListener;
import app.listeners.MyStatusPageListener;
import app.twitter.saver.VideoListFragment;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import com.meldelio.postdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class Saver_MyStatusActivity extends AppCompatActivity


{
    /**
     * Holds this same activity, set in onCreate and used as the context for inflating the tab
     * views.
     */
    public Saver_MyStatusActivity activity;
    public ActivityGalleryBindingBase binding;
    @Override
 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityGalleryBinding(null, getLayoutInflater().inflate(R.layout.postsaver_fastsaver_activity_gallery, null));
        setContentView(binding.getRoot());

        activity = this;
        // Must run before setupWithViewPager, because the tab strip makes one tab per adapter
        // page. Without an adapter, getTabCount would be 0 and the loop below would do nothing.
        setupViewPager(binding.viewPager);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.imageBack.setOnClickListener(new MyStatusBackListener(this));

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.postsaver_fastsaver_custom_tab, null);
            binding.tabLayout.getTabAt(i).setCustomView(tv);
        }
        binding.viewPager.addOnPageChangeListener(new MyStatusPageListener(this));

        // Only a stored value of 1 shows the ad; a missing key reads as 0 and leaves it hidden.
        if (getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getInt("Mydownload_Banner_on", 0) == 1) {
            NativeAdManager.getInstance().showBottomAd(Saver_MyStatusActivity.this, findViewById(R.id.bottom_native));
        }
    }
    private void setupViewPager(ViewPager viewPager)
    {
        // With this behavior only the page on screen is resumed, and the others are at most
        // started.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        InstagramVideosFragment instagramFragment = new InstagramVideosFragment();
        adapter.addFragment(instagramFragment,"Instagram");
        WhatsappStatusFragment whatsappFragment = new WhatsappStatusFragment();
        adapter.addFragment(whatsappFragment,"Whatsapp");
        FacebookVideosFragment facebookFragment = new FacebookVideosFragment();
        adapter.addFragment(facebookFragment,"Facebook");
        VideoListFragment twitterFragment = new VideoListFragment();
        adapter.addFragment(twitterFragment,"Twitter");
        DpCreaterStatusFragment dpFragment = new DpCreaterStatusFragment();
        adapter.addFragment(dpFragment,"Dp Generator");
        viewPager.setAdapter(adapter);
        // With five pages the farthest neighbor is four away, so a limit of 5 keeps every page's
        // fragment alive once created instead of rebuilding it on a swipe.
        viewPager.setOffscreenPageLimit(5);



    }
    /**
     * Keeps fragments and titles in two parallel lists that addFragment appends to together, so
     * one position names the same page in both; getCount follows the fragment list.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragmentList = new ArrayList<>();
        public final List<String> fragmentTitleList = new ArrayList<>();
        public TabPagerAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only through the callback handed to the ad manager.
        InterstitialAdManager.getInstance().showBackInterstitial(this, this::finish);
    }


}
