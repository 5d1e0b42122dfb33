/*
 * An AdMob AdListener whose callbacks are all empty, so loading, opening, clicking, closing and
 * load failures have no effect here; the constructor ignores the activity it receives.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;

public class DpDownloaderAdListener extends AdListener {

    public DpDownloaderAdListener(Saver_DpDownloaderActivity context) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
    }

}
