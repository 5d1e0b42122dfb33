/*
 * After the interstitial finishes, opens the fragment's last file path: a path containing .mp4
 * goes to the video player, and any other path goes to the image preview with check set to "wp".
 */
package app.facebook.download;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

public final class OpenMediaPreviewCallback implements InterstitialAdManager.AdFinishedListener {
  public OpenMediaPreviewCallback(InstaDownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFinished() {
    Intent intent;
    InstaDownloadFragment fragment = this.fragment;
    // Because this is a substring test, ".mp4" anywhere in the path selects the player, and an
    // empty path falls through to the image preview.
    if (fragment.lastFilePath.contains(".mp4")) {
      intent = new Intent(fragment.context, Saver_VideoPlayActivity.class);
      intent.putExtra("path", fragment.lastFilePath);
    } else {
      intent = new Intent(fragment.context, Saver_ActivityImagePreview.class);
      intent.putExtra("path", fragment.lastFilePath);
      intent.putExtra("check", "wp");
    }
    // Both flags apply to either branch.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    fragment.startActivity(intent);
  }

  public final InstaDownloadFragment fragment;
}
