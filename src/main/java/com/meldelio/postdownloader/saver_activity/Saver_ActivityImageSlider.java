/*
 * Full-screen pager over the media paths passed in the "arraylist" extra, opening at the "pos"
 * extra. The adapter inflates one page per path, marks video and audio entries with a play icon,
 * and draws a headphone image for .mp3 files or the file itself otherwise. Tapping a page passes
 * the adapter and position to MediaOpenListener. onCreate sets the title and "i / N" counter once
 * for the start page, and later page changes go to ImageSliderPageListener.
 */
package com.meldelio.postdownloader.saver_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listeners.ImageSliderBackListener;
import app.listeners.ImageSliderPageListener;
import app.listeners.MediaOpenListener;
import app.listeners.ShareClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldelio.postdownloader.R;

import java.io.File;
import java.util.ArrayList;

public class Saver_ActivityImageSlider extends AppCompatActivity {
    public TextView nameText;
    public TextView totalText;
    public ViewPager viewPager;
    /**
     * The empty list is replaced in onCreate by the intent's list. The adapter receives that same
     * object, so both see any change to it.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Falls back to 0 when no "pos" extra is given.
     */
    public int startPosition = 0;

    /**
     * Pager adapter where each page view is its own key object, which is why isViewFromObject compares the view
     * with the object directly.
     */
    public static class SliderPagerAdapter extends PagerAdapter {
        public final Context context;
        public final ArrayList<String> paths;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public SliderPagerAdapter(ArrayList<String> paths, Context context, FragmentManager fragmentManager) {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The page count follows the list size, so an empty list gives a pager with no pages.
            return this.paths.size();
        }
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // The page is inflated without attaching it, and it is then added by hand because
            // instantiateItem must place its view in the container itself.
            View pageView = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.postsaver_fastsaver_item_pager, viewGroup, false);
            ImageView imageView = pageView.findViewById(R.id.img);
            RelativeLayout pageLayout = pageView.findViewById(R.id.rrmain);
            ImageView playIcon = pageView.findViewById(R.id.playbtn);
            viewGroup.addView(pageView);
            // This is a substring test, not an extension check. For example, "/d/mp3s/a.jpg" shows
            // the play icon.
            if (this.paths.get(position).contains("mp4") || this.paths.get(position).contains("mp3")) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
            // The dot makes this test stricter, so "/d/mp3s/a.jpg" still loads the jpg instead of
            // the headphone image.
            if (this.paths.get(position).contains(".mp3")) {
                Glide.with(this.context).asDrawable().load(this.context.getResources().getDrawable(R.drawable.postsaver_fastsaver_headphone)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(new RequestOptions().centerCrop()).into(imageView);
            } else {
                Glide.with(this.context).load(this.paths.get(position)).apply(new RequestOptions().centerCrop()).into(imageView);
            }
            pageLayout.setOnClickListener(new MediaOpenListener(this, position));
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // This removal pairs with the addView in instantiateItem.
            viewGroup.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the pager the item is no longer in the list; the page
            // objects here are views, so indexOf on the path list always misses.
            int indexOf = this.paths.indexOf(object);
            return indexOf == -1 ? POSITION_NONE : indexOf;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_activity_image_slider);
        viewPager = findViewById(R.id.vp);
        nameText = findViewById(R.id.text_name);
        totalText = findViewById(R.id.total);

        // The extra must hold a non-empty list and "pos" must be a valid index, or the get call a
        // few lines down throws.
        imagePaths = getIntent().getStringArrayListExtra("arraylist");
        startPosition = getIntent().getIntExtra("pos", 0);
        findViewById(R.id.back).setOnClickListener(new ImageSliderBackListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
        // Only the last path segment is shown. For example, "/a/b/c.jpg" shows "c.jpg".
        nameText.setText(new File(imagePaths.get(startPosition)).getName());
        viewPager.setAdapter(new SliderPagerAdapter(imagePaths, this, getSupportFragmentManager()));
        // setCurrentItem only has an effect after the adapter is set.
        viewPager.setCurrentItem(startPosition);
        // The counter is 1-based like the page listener's, so the first item reads "1 / N".
        totalText.setText((startPosition + 1) + " / " + imagePaths.size());
        // The listener is registered after the initial jump, so that jump does not reach it, which
        // is why the title and counter are set by hand above.
        viewPager.addOnPageChangeListener(new ImageSliderPageListener(this));
    }
}
