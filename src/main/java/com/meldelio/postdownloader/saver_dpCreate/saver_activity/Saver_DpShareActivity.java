package com.meldelio.postdownloader.saver_dpCreate.saver_activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.NativeAdManager;
import app.ui.handlers.DeleteClickListener;
import app.ui.handlers.ShareBackListener;
import app.ui.handlers.ShareClickListener;

import com.bumptech.glide.Glide;
import com.meldelio.postdownloader.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Saver_DpShareActivity extends AppCompatActivity {
    /**
     * Passed to queryIntentActivities, so no extra match flags are applied.
     */
    public static final int NO_FLAGS = 0;
    public AlertDialog.Builder dialogBuilder;
    public String filePath;
    public List<ResolveInfo> resolveInfos;

    public List<ResolveInfo> filteredResolveInfos;
    public List<String> packageNames;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_activity_dp_share);

        Intent intent = getIntent();

        // The launching intent must carry a data Uri; its path is treated as a file path.
        File file = new File(intent.getData().getPath());
        this.filePath = file.getAbsolutePath();
        Glide.with(this).load(this.filePath).into((ImageView) findViewById(R.id.imgShare));
        Context context = getApplicationContext();
        File imageFile = new File(this.filePath);
        String filePath = imageFile.getAbsolutePath();
        // Matches a MediaStore row whose _data column equals the absolute path exactly.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            // The row id is appended to the images content Uri. For example, id 42 gives that Uri
            // followed by "/42".
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            try {
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                // Android 10 and later refuse a _data insert; the share button uses FileProvider.
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        PackageManager packageManager = getPackageManager();
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");

        // Can put a null stream when neither the lookup nor the insert produced a Uri.
        shareIntent.putExtra("android.intent.extra.STREAM", uri);

        this.resolveInfos = packageManager.queryIntentActivities(shareIntent, NO_FLAGS);

        packageNames = new ArrayList<>();
        filteredResolveInfos = new ArrayList<>();

        // below loop is to remove duplicates from share list
        for (int position = 0; position < resolveInfos.size(); position++) {
            ResolveInfo info = resolveInfos.get(position);
            if (!packageNames.contains(info.activityInfo.packageName)) {
                packageNames.add(info.activityInfo.packageName);
                filteredResolveInfos.add(info);
            }
        }

        // now filtered list copied to actual list
        resolveInfos.clear();
        // resolveInfos is the list returned by PackageManager, refilled in place with the filtered
        // entries.
        resolveInfos.addAll(filteredResolveInfos);

        // clearing temp lists
        packageNames.clear();
        filteredResolveInfos.clear();

        packageNames = null;
        filteredResolveInfos = null;


        findViewById(R.id.back).setOnClickListener(new ShareBackListener(this));

        findViewById(R.id.linTutorials).setOnClickListener(new DeleteClickListener(this));

        findViewById(R.id.linRateMe).setOnClickListener(new ShareClickListener(this));

        SharedPreferences prefs = getSharedPreferences("PREF_PROFILE",
                Context.MODE_PRIVATE);
        // The ad shows only when the stored int is exactly 1; a missing key reads as 0.
        int bannerSetting = prefs.getInt("DPsaver_Banner_on", 0);

        if (bannerSetting == 1) {
            NativeAdManager.getInstance().showBottomAd(this, findViewById(R.id.bottom_native));
        }


    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the action bar's up button, which is treated like Back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The item is still passed to super, whatever it was.
        return super.onOptionsItemSelected(menuItem);
    }
}
