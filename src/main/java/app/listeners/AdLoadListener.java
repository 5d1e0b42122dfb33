/*
 * Ad event listener whose load-failure and load-success handlers only defer to the AdListener base
 * class, adding no behaviour of their own.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

public class AdLoadListener extends AdListener {
    public AdLoadListener(Saver_SecondMainActivity activity) { }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
