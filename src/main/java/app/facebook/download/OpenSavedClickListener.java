/*
 * Opens a preview of the fragment's last downloaded file by handing the interstitial ad manager a
 * callback that opens the preview. A blank path does nothing, and a deleted file shows a short
 * notice.
 */
package app.facebook.download;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.ads.InterstitialAdManager;

public final class OpenSavedClickListener implements View.OnClickListener {
    public final InstaDownloadFragment owner;

    public final void onClick(View v) {
        InstaDownloadFragment fragment = this.owner;
        if (!fragment.lastFilePath.equals("")) {
            if (new File(fragment.lastFilePath).exists()) {
                InterstitialAdManager.getInstance().showInterstitial(fragment.requireActivity(), new OpenMediaPreviewCallback(fragment));
            } else {
                Toast.makeText(fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public OpenSavedClickListener(InstaDownloadFragment fragment) {
        this.owner = fragment;
    }
}
