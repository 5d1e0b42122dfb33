/*
 * AdMob listener for the main screen whose two overrides only defer to the base AdListener, so
 * load success and failure change nothing; the activity argument is not kept.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

public class MainAdListener extends AdListener {
    public MainAdListener(Saver_MainActivity activity) {
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
    }
}
