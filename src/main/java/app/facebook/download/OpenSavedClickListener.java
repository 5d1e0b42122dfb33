package app.facebook.download;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.ads.InterstitialAdManager;

/**
 * Opens the last saved file behind an interstitial ad, or reports it deleted.
 */
public final class OpenSavedClickListener implements View.OnClickListener {
    public final InstaDownloadFragment owner;

    public final void onClick(View v) {
        InstaDownloadFragment instaDownloadFragment = this.owner;
        // An empty path means nothing has been saved yet, so the click does nothing.
        if (!instaDownloadFragment.lastFilePath.equals("")) {
            if (new File(instaDownloadFragment.lastFilePath).exists()) {
                InterstitialAdManager.getInstance().showInterstitial(instaDownloadFragment.requireActivity(), new OpenMediaPreviewCallback(instaDownloadFragment));
            } else {
                Toast.makeText(instaDownloadFragment.context, "Data Deleted.", 0).show();
            }
        }
    }

    public OpenSavedClickListener(InstaDownloadFragment instaDownloadFragment) {
        this.owner = instaDownloadFragment;
    }
}
