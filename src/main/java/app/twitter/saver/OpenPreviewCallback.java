/*
 * Runs after the interstitial to open the last saved file: paths containing ".mp4" go to the video
 * player, all others to the image preview with a "check" extra of "wp".
 */
package app.twitter.saver;

import android.content.Intent;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

import app.ads.InterstitialAdManager;

public final class OpenPreviewCallback
        implements InterstitialAdManager.AdFinishedListener {

    public final TwitterSaverFragment fragment;

    public OpenPreviewCallback(TwitterSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // The test is a substring match, so ".mp4" anywhere in the path, such as in a folder name,
        // counts as video.
        boolean isVideo = fragment.lastFilePath.contains(".mp4");
        Intent intent;

        if (isVideo) {
            intent = new Intent(fragment.requireActivity(), Saver_VideoPlayActivity.class);
            intent.putExtra("path", fragment.lastFilePath);
        } else {
            intent = new Intent(fragment.requireActivity(), Saver_ActivityImagePreview.class);
            intent.putExtra("path", fragment.lastFilePath);
            intent.putExtra("check", "wp");
        }

        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        fragment.startActivity(intent);
    }
}
