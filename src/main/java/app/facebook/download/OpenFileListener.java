/*
 * Open button for the last saved file. When the fragment's saved path is set and the file still
 * exists, it shows an interstitial and opens the file afterwards through OpenMediaCallback; a
 * missing file gives a toast instead.
 */
package app.facebook.download;

import android.view.View;
import android.widget.Toast;

import app.ads.InterstitialAdManager;

import java.io.File;

public final class OpenFileListener implements View.OnClickListener {
  public OpenFileListener(FbVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
    public final void onClick(View v) {
      FbVideoFragment fragment = this.fragment;
      // An empty path means nothing has been saved yet, and the click does nothing.
      if (!fragment.savedFilePath.equals("")) {
        File file = new File(fragment.savedFilePath);
        if (file.exists()) {
          InterstitialAdManager.getInstance().showInterstitial(fragment.requireActivity(), new OpenMediaCallback(fragment));
        } else {
          Toast.makeText(fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
        }

      }
    }

  public final FbVideoFragment fragment;
}
