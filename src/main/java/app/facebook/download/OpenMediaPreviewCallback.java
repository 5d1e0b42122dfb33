package app.facebook.download;

import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

/**
 * After the interstitial, opens the last file: the player if the path contains ".mp4", otherwise
 * the image preview.
 */
public final class OpenMediaPreviewCallback implements InterstitialAdManager.AdFinishedListener {
  public OpenMediaPreviewCallback(InstaDownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFinished() {
    Intent intent2;
    InstaDownloadFragment fragment = this.fragment;
    if (fragment.lastFilePath.contains(".mp4")) {
      Intent intent = new Intent(fragment.context, Saver_VideoPlayActivity.class);
      intent.putExtra("path", fragment.lastFilePath);
      intent2 = intent;
    } else {
      intent2 = new Intent(fragment.context, Saver_ActivityImagePreview.class);
      intent2.putExtra("path", fragment.lastFilePath);
      intent2.putExtra("check", "wp");
    }
    // Both branches get reorder-to-front and no-animation, so an open viewer is reused.
    intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    fragment.startActivity(intent2);
  }

  public final InstaDownloadFragment fragment;
}
