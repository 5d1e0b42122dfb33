/*
 * Lists, in a grid, the hashtag sets of the one category named by the "category" extra.
 * loadSubCategories clears its list and scans the static Saver_TagHomeActivity.hashTagData. It
 * turns each tag of the matching category into a TagCategoryModel row and sets a new adapter. It
 * runs at creation and on every swipe, and it turns the swipe indicator off itself because it
 * makes no network call.
 */
package com.meldelio.postdownloader.saver_hashtag;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.NativeAdManager;
import app.hashtag.CloseSubCategoryClickListener;
import app.hashtag.TagCategoryAdapter;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.TagCategoryModel;

import java.util.ArrayList;

public class Saver_TagSubCategoryActivity extends AppCompatActivity implements TagCategoryAdapter.OnCategoryClickListener {
    public ArrayList<TagCategoryModel> tagCategories = new ArrayList<>();
    public TagCategoryAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.postsaver_fastsaver_activity_tag_sub_category);
        findViewById(R.id.back).setOnClickListener(new CloseSubCategoryClickListener(this));
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("category"));

        swipeRefresh = findViewById(R.id.swipe_reload);
        swipeRefresh.setOnRefreshListener(this::loadSubCategories);
        loadSubCategories();

        SharedPreferences pref = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE);
        // The bottom native ad is shown only when the stored flag equals 1, and a missing flag
        // reads as 0.
        int bannerSetting = pref.getInt("OnlineHashtag_Banner_on", 0);
        if (bannerSetting == 1) {
            final ViewGroup nativeAdLayout = findViewById(R.id.bottom_native);
            NativeAdManager.getInstance().showBottomAd(this, nativeAdLayout);

        }
    }

    public void loadSubCategories() {
        swipeRefresh.setRefreshing(true);
        // Clearing first stops each refresh from appending the same rows again.
        if (tagCategories.size() > 0) {
            tagCategories.clear();
        }

        // The name test runs for each tag, so a matching category adds all its tags in order, a
        // category with no tags adds nothing, and several categories with the same name all add
        // rows.
        for (int j = 0; j < Saver_TagHomeActivity.hashTagData.size(); j++) {
            for (int i = 0; i < Saver_TagHomeActivity.hashTagData.get(j).getHashtag().size(); i++) {
                if (Saver_TagHomeActivity.hashTagData.get(j).getName().equals(getIntent().getStringExtra("category"))) {
                    TagCategoryModel tagCategoryModel = new TagCategoryModel();
                    tagCategoryModel.setName(Saver_TagHomeActivity.hashTagData.get(j).getHashtag().get(i).getTag_name());
                    tagCategoryModel.setHashtags(Saver_TagHomeActivity.hashTagData.get(j).getHashtag().get(i).getTag_name_detail());
                    tagCategories.add(tagCategoryModel);
                }
            }
        }

        // Each load builds and sets a new adapter over the refilled list.
        adapter = new TagCategoryAdapter(this, tagCategories, this);
        ((GridView) findViewById(R.id.list_view)).setAdapter(adapter);
        swipeRefresh.setRefreshing(false);
    }
}
