package app.ui.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

/**
 * Forwards load success and failure to the base listener with no extra handling.
 */
public class AdListener2 extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    /**
     * The activity is not stored.
     */
    public AdListener2(Saver_DpScrollableActivity activity) {
    }


}
