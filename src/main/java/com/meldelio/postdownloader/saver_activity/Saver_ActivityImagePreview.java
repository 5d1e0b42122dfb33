/*
 * Shows one image, loaded with Glide from the "path" extra, and sets which actions are visible
 * from the intent extras. Download visibility depends on the path text, and share and repost
 * visibility depend on the "check" extra. The back, share, repost and download controls each pass
 * this activity to their own listener.
 */
package com.meldelio.postdownloader.saver_activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DownloadImageClickListener;
import app.listeners.ImagePreviewBackListener;
import app.listeners.ImageShareClickListener;
import app.saver.core.listeners.RepostClickListener;

import com.bumptech.glide.Glide;
import com.meldelio.postdownloader.R;

public class Saver_ActivityImagePreview extends AppCompatActivity {

    public ImageView downloadButton;

    public static final int defaultIndex = 0;
    public String filePath = "";

    public ProgressDialog progressDialog;

    public LinearLayout shareLayout,repostLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_activity_image_preview);
        shareLayout = findViewById(R.id.shareimg);
        repostLayout = findViewById(R.id.repost);
        downloadButton = findViewById(R.id.download);
        // The "path" extra is a precondition: if it is missing, filePath becomes null and the
        // contains check below throws.
        this.filePath = getIntent().getStringExtra("path");

        // A path containing "VideoPostDownloader" hides the download button, and any other path
        // shows it.
        if (filePath.contains("VideoPostDownloader")) {
            downloadButton.setVisibility(View.GONE);
        }
        else
        {
            downloadButton.setVisibility(View.VISIBLE);
        }
        try {
            // If the "check" extra is missing, equals throws on null. The catch then leaves share
            // and repost at their layout visibility.
            if (getIntent().getStringExtra("check").equals("insta")) {
                repostLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.VISIBLE);
                repostLayout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Glide treats the path string as the image source.
        Glide.with(this).load(this.filePath).into((ImageView) findViewById(R.id.img));
        findViewById(R.id.back).setOnClickListener(new ImagePreviewBackListener(this));

        shareLayout.setOnClickListener(new ImageShareClickListener(this));

        repostLayout.setOnClickListener(new RepostClickListener(this));

        downloadButton.setOnClickListener(new DownloadImageClickListener(this));

    }

}
