/*
 * Runs once the interstitial is done and opens the fragment's saved file by its path. A path
 * containing .mp4 goes to the in-app player, .mp3 goes to an external audio viewer through a
 * content URI, and anything else goes to the in-app image preview.
 */
package app.facebook.download;

import android.content.Intent;

import androidx.core.content.FileProvider;

import app.ads.InterstitialAdManager;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

import java.io.File;

public final class OpenMediaCallback implements InterstitialAdManager.AdFinishedListener {
  public OpenMediaCallback(FbVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFinished() {
    Intent intent;
    FbVideoFragment fragment = this.fragment;
    int flags;
    // These are substring tests checked in this order, so a path containing both, e.g.
    // "a.mp3.mp4", opens as video.
    if (fragment.savedFilePath.contains(".mp4")) {
      intent = new Intent(fragment.context, Saver_VideoPlayActivity.class);
      intent.putExtra("path", fragment.savedFilePath);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      // flags holds each branch's last flag, and the shared addFlags below applies it.
      flags = Intent.FLAG_ACTIVITY_NO_ANIMATION;
    } else if (fragment.savedFilePath.contains(".mp3")) {
      intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      File file = new File(fragment.savedFilePath);
      // The external app can read the file only through this grant on the content URI.
      flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
      // The authority is the package name plus ".provider"; a FileProvider with that authority
      // must be declared, or getUriForFile throws.
      intent.setDataAndType(FileProvider.getUriForFile(fragment.context, fragment.requireActivity().getPackageName() + ".provider", file), "audio/*");
    } else {
      intent = new Intent(fragment.context, Saver_ActivityImagePreview.class);
      intent.putExtra("path", fragment.savedFilePath);
      intent.putExtra("check", "wp");
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      flags = Intent.FLAG_ACTIVITY_NO_ANIMATION;
    }
    intent.addFlags(flags);
    fragment.startActivity(intent);
  }

  public final FbVideoFragment fragment;
}
