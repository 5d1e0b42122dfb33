/*
 * Plays a video whose path or URL arrives in the "path" intent extra, and offers a download button
 * unless the path contains VideoPostDownloader/. onCreate sets up the player with a thumbnail and
 * starts it at once. Clicks on the button go to DownloadClickListener with the URL. downloadVideo
 * runs a download behind a progress dialog, which the completion or error callback then dismisses.
 * onPause releases every player, and back first lets the player use the press.
 */
package com.meldelio.postdownloader.saver_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DownloadClickListener;
import app.listeners.VideoDownloadProgressListener;
import app.listeners.VideoPlayBackListener;
import app.listeners.VideoPlayPauseListener;
import app.listeners.VideoPlayStartListener;

import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meldelio.postdownloader.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class Saver_VideoPlayActivity extends AppCompatActivity


{
    public static final int DEFAULT_POSITION = 0;
    /**
     * Shared by downloadVideo and its callbacks. Each call replaces it, and the callbacks dismiss
     * whatever dialog the field holds when they run.
     */
    public ProgressDialog progressDialog;
    @Override
    public void onBackPressed()
    {
         // When the player handles back itself, such as by leaving full screen, the activity stays
         // open.
         if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees all players so playback does not go on after the screen is left.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_video_play);
        final FloatingActionButton download = findViewById(R.id.download);
        View back = findViewById(R.id.back);
        back.setOnClickListener(new VideoPlayBackListener(this));
        // Any exception while reading the extra or setting up the player is printed, and the
        // screen stays open without playback.
        try {
            Intent intent = getIntent();
            final String url = intent.getStringExtra("path");

            // A missing path, or one inside "VideoPostDownloader/", hides the download button, and
            // every other path shows it.
            if(TextUtils.isEmpty(url) || url.contains("VideoPostDownloader/")){
                download.setVisibility(View.GONE);
            }else {
                download.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(url)) {

                // The thumbnail is made from the same path at the mini size and set on the player
                // before playback starts.
                JCVideoPlayerStandard videoPlayer = findViewById(R.id.videoplayer);
                videoPlayer.setUp(url, 0, "");
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
                videoPlayer.thumbImageView.setImageBitmap(bitmap);
                videoPlayer.startVideo();
            }else {
                Toast.makeText(Saver_VideoPlayActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
            // The listener is attached even when the URL is empty, but the button is hidden in
            // that case.
            download.setOnClickListener(new DownloadClickListener(this,url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a blocking, non-cancelable progress dialog, then starts the download with start, pause
     * and progress listeners attached.
     */
    public void downloadVideo(String url, String dirPath, String fileName) {
        progressDialog = new ProgressDialog(Saver_VideoPlayActivity.this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url, dirPath, fileName);
        DownloadRequest request = requestBuilder.build();
        request.setOnStartOrResumeListener(VideoPlayStartListener.INSTANCE);
        request.setOnPauseListener(VideoPlayPauseListener.INSTANCE);

        request.setOnProgressListener(new VideoDownloadProgressListener(this));

        // Both outcomes close the dialog only if it is still showing. The dismiss sits inside a
        // try, so a failure there cannot stop the toast.
        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {

                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Saver_VideoPlayActivity.this, "Download Complete", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(com.downloader.Error error) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Saver_VideoPlayActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
