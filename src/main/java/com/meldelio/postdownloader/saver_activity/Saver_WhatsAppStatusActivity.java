/*
 * Shows WhatsApp status images and saved statuses as two pages of a pager, switched by two image
 * tabs instead of a tab strip. onCreate puts the images page at position 0 and the saved page at
 * position 1. It sets the pressed images icon and the unpressed saved icon to match page 0, then
 * hands page changes and tab clicks to listeners. Back returns to page 0 before it closes the
 * screen.
 */
package com.meldelio.postdownloader.saver_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.NativeAdManager;
import app.facebook.download.StatusImagesFragment;
import app.facebook.download.WhatsappStatusFragment;
import app.listeners.ImagesTabClickListener;
import app.listeners.SavedTabClickListener;
import app.listeners.TabPageChangeListener;
import app.listeners.WhatsAppBackListener;

import com.meldelio.postdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class Saver_WhatsAppStatusActivity extends AppCompatActivity


{

    /**
     * Image views that act as tabs; savedTab is the download_txt view and imagesTab the images
     * view.
     */
    public AppCompatImageView savedTab,imagesTab;

     @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_whatsapp_status);

        savedTab = findViewById(R.id.download_txt);
        imagesTab = findViewById(R.id.images);
        ViewPager viewPager = findViewById(R.id.viewpager);
        StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        String images = getResources().getString(R.string.images);
        StatusImagesFragment statusImagesFragment = new StatusImagesFragment();
        statusPagerAdapter.addFragment(statusImagesFragment, images);
        String saved = getResources().getString(R.string.Saved);
        WhatsappStatusFragment whatsappStatusFragment = new WhatsappStatusFragment();
        statusPagerAdapter.addFragment(whatsappStatusFragment, saved);
        viewPager.setAdapter(statusPagerAdapter);
        // Keeps every other page alive. With 2 pages the limit is 2 - 1 = 1, and with one page or
        // none it falls back to 1, the smallest limit ViewPager accepts.
        viewPager.setOffscreenPageLimit(statusPagerAdapter.getCount() > 1 ? statusPagerAdapter.getCount() - 1 : 1);
        imagesTab.setImageDrawable(ContextCompat.getDrawable(Saver_WhatsAppStatusActivity.this, R.drawable.ic_button_images_pr));
        savedTab.setImageDrawable(ContextCompat.getDrawable(Saver_WhatsAppStatusActivity.this, R.drawable.ic_button_saved_un));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        imagesTab.setOnClickListener(new ImagesTabClickListener(this));
        savedTab.setOnClickListener(new SavedTabClickListener(this));
        findViewById(R.id.back).setOnClickListener(new WhatsAppBackListener(this));

        // The bottom ad shows only when the stored flag is 1.
        if (getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getInt("Whatsapp_Banner_on", 0) == 1) {
            NativeAdManager.getInstance().showBottomAd(Saver_WhatsAppStatusActivity.this, findViewById(R.id.bottom_native));
        }
    }
      /**
       * Static nested class, so it holds no reference to the activity. Fragments and titles sit in
       * parallel lists that addFragment appends to together, so one position names the same page
       * in both.
       */
      public static class StatusPagerAdapter extends FragmentPagerAdapter {
          public final List<Fragment> mFragments = new ArrayList<>();
          public final List<String> mFragmentTitles = new ArrayList<>();

          public StatusPagerAdapter(FragmentManager fm, int resumeBehavior) {
              super(fm, resumeBehavior);
          }

          public void addFragment(Fragment fragment, String title) {
              mFragments.add(fragment);
              mFragmentTitles.add(title);
          }

          @Override
          public Fragment getItem(int position) {
              return mFragments.get(position);
          }

          @Override
          public int getCount() {
              return mFragments.size();

          }

          @Override
          public CharSequence getPageTitle(int position) {
              return mFragmentTitles.get(position);
          }
      }

    @Override
    public void onBackPressed()
    {
        // From the saved page, back first returns to the images page, and only on page 0 does it
        // finish. The pager is looked up by id each time because no field holds it.
        if (((ViewPager) findViewById(R.id.viewpager)).getCurrentItem() == 0) {
            finish();
        } else {
            ((ViewPager) findViewById(R.id.viewpager)).setCurrentItem(0);
        }
    }
}
