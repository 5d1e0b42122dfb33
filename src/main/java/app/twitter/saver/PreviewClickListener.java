/*
 * Opens a preview of the fragment's last saved file behind an interstitial; nothing happens when
 * lastFilePath is empty, and a "File Deleted." toast appears when the path no longer exists on
 * disk.
 */
package app.twitter.saver;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.ads.InterstitialAdManager;

public final class PreviewClickListener implements View.OnClickListener {

    public final TwitterSaverFragment fragment;

    public PreviewClickListener(TwitterSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.lastFilePath.equals("")) {
            // The existence check runs before the ad, so a removed file never reaches
            // OpenPreviewCallback.
            if (new File(fragment.lastFilePath).exists()) {

                InterstitialAdManager.getInstance().showInterstitial(
                        fragment.requireActivity(),
                        new OpenPreviewCallback(fragment)
                );

            } else {
                Toast.makeText(
                        fragment.requireActivity(),
                        "File Deleted.",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
