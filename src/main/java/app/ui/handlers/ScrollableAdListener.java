/*
 * Ad listener whose load and failure callbacks only defer to AdListener's defaults; the activity
 * given to the constructor is not kept.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

public class ScrollableAdListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    public ScrollableAdListener(Saver_DpScrollableActivity activity) {
    }


}
