/*
 * Shows the separate tags of one hashtag set, passed as JSON in the "GetData" extra. The base
 * class first calls getViewBinding, which inflates the layout and checks each required view. It
 * then calls InitView, which may add a bottom native ad, decodes the JSON with Gson, and splits
 * the tag string on single spaces. The pieces go to a RecyclerView laid out by a flexbox layout
 * manager, and each row passes its own tag to a long-press listener.
 */
package com.meldelio.postdownloader.saver_hastag;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdManager;
import app.databinding.ActivityHashtagDetailBinding;
import app.hashtag.listeners.CopyTagClickListener;
import app.hashtag.listeners.CopyTextLongClickListener;
import app.hashtag.listeners.HashTagDetailCloseListener;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.CategoryTitleModel;

import java.util.ArrayList;
import java.util.Arrays;

public class Saver_HashTagDetailActivity extends Saver_BaseActivity<ActivityHashtagDetailBinding> {
    @Override
    public void InitView() {
        SharedPreferences pref = getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE);
        // The ad is added only when the stored flag equals 1.
        int bannerSetting = pref.getInt("Hashtag_Banner_on", 0);
        if (bannerSetting == 1) {
            final ViewGroup nativeAdLayout = findViewById(R.id.bottom_native);
            NativeAdManager.getInstance().showBottomAd(this, nativeAdLayout);

        }
        binding.imageView.setOnClickListener(new HashTagDetailCloseListener(this));
        Gson gson = new Gson();
        // Gson returns null for a null string, so the "GetData" extra must be present for getTag
        // below to work.
        CategoryTitleModel categoryTitleModel = gson.fromJson(getIntent().getStringExtra("GetData"), CategoryTitleModel.class);
        // Splitting on one space turns "#a  #b" into "#a", "", "#b", so a double space makes an
        // empty row, while split drops trailing empty pieces.
        ArrayList<String > tags = new ArrayList<>(Arrays.asList(categoryTitleModel.getTag().split(" ")));
        setupAdapter(tags);
        binding.linearLayout.setOnClickListener(new CopyTagClickListener(this,categoryTitleModel));
        binding.textView.setText(categoryTitleModel.getTagName());
    }

    @Override
    public ActivityHashtagDetailBinding getViewBinding() {
        // The layout is inflated with no parent, and then the required views are looked up one at
        // a time.
        View view = getLayoutInflater().inflate(R.layout.postsaver_fastsaver_activity_hashtagdetail, null, false);
        int missingId = R.id.bottom_native;
        RelativeLayout bottomNative = view.findViewById(R.id.bottom_native);
        // missingId is set before each lookup, so a null result leaves it holding that view's id;
        // the checks run bottom_native, head, im_back, llBottom, rvHashTag, tvHeadName.
        if (bottomNative != null) {
            missingId = R.id.head;
            RelativeLayout head = view.findViewById(R.id.head);
            if (head != null) {
                missingId = R.id.im_back;
                AppCompatImageView imBack = view.findViewById(R.id.im_back);
                if (imBack != null) {
                    missingId = R.id.llBottom;
                    LinearLayout llBottom = view.findViewById(R.id.llBottom);
                    if (llBottom != null) {
                        missingId = R.id.rvHashTag;
                        RecyclerView rvHashTag = view.findViewById(R.id.rvHashTag);
                        if (rvHashTag != null) {
                            missingId = R.id.tvHeadName;
                            TextView tvHeadName = view.findViewById(R.id.tvHeadName);
                            if (tvHeadName != null) {
                                // The binding is built only when all six views were found, and the
                                // root has to be a RelativeLayout for the cast.
                                return new ActivityHashtagDetailBinding((RelativeLayout) view, bottomNative, head, imBack, llBottom, rvHashTag, tvHeadName);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout without one of these views fails here at creation, and the message names that
        // view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupAdapter(ArrayList<String> tagLists) {

        // In this anonymous subclass, each row shows one tag string, and long-pressing it hands
        // that same string to the copy listener.
        Saver_BaseAdaptor adaptor = new Saver_BaseAdaptor<String>(this, tagLists) {
            @Override
            public void onBindData(RecyclerView.ViewHolder holder, String item, int pos) {
                ((TextView) holder.itemView.findViewById(R.id.tvHasTagTitle)).setText(item);
                holder.itemView.setOnLongClickListener(new CopyTextLongClickListener(Saver_HashTagDetailActivity.this, item));

            }

            public int setItemLayout() {
                return R.layout.postsaver_fastsaver_row_hashtagdetail;
            }
        };
        binding.recyclerView.setAdapter(adaptor);

        // The ROW direction places the tags left to right, and FLEX_START packs each line toward
        // the start edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        if (flexboxLayoutManager.getJustifyContent() != JustifyContent.FLEX_START) {
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        }
        binding.recyclerView.setLayoutManager(flexboxLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        adaptor.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity.
        finish();
    }

}
