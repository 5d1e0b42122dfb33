/*
 * Download button for the video player screen. It uses the shared AppSettings.fileName and
 * AppSettings.source, picking the Facebook folder for source "fb" and the Insta folder for
 * anything else. It then downloads the url there unless that file already exists.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.brinonex.AppSettings;

import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

import java.io.File;

/**
 * DownloadClickListener.java — Download button in Saver_VideoPlayActivity.
 */
public final class DownloadClickListener implements View.OnClickListener {


    public final Saver_VideoPlayActivity activity;
    public final String url;

    public DownloadClickListener(Saver_VideoPlayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        // A null file name skips everything and falls through to the "Something went wrong" toast;
        // every other branch returns before reaching it.
        if (AppSettings.fileName != null) {
            // The existence check looks in the folder the source downloads into.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + ("fb".equals(AppSettings.source) ? "/Download/VideoPostDownloader/Facebook/" : "/Download/VideoPostDownloader/Insta/") + AppSettings.fileName);
            if (!file.exists()) {
                try {
                    if (AppSettings.source.equals("fb")) {
                        // Example: source "fb" and name "a.mp4" check <external
                        // storage>/Download/VideoPostDownloader/Facebook/a.mp4. Here the directory
                        // is passed without a trailing slash, with the name given separately.
                        activity.downloadVideo(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Facebook", AppSettings.fileName);
                        return;
                    } else {
                        activity.downloadVideo(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Insta", AppSettings.fileName);
                        return;
                    }
                } catch (Exception e) {
                    // Exceptions from downloadVideo are only logged, with no toast.
                    e.printStackTrace();
                    return;
                }
            } else {
                Toast.makeText(activity, "Already downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
