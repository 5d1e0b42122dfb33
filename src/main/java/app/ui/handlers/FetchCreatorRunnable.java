/*
 * Runnable that starts the creator request asynchronously through the shared Retrofit instance; a
 * CreatorCallback bound to the same activity handles the response later.
 */
package app.ui.handlers;

import app.network.RetrofitClient;

import com.meldelio.postdownloader.saver_ads.saver_adsapi.Saver_AdsApiInterface;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

public final class FetchCreatorRunnable implements Runnable {
    @Override
    public final void run() {
        RetrofitClient.getRetrofit().create(Saver_AdsApiInterface.class).getDpCreater().enqueue(new CreatorCallback(activity));
    }

    public final Saver_DpScrollableActivity activity;

    public FetchCreatorRunnable(Saver_DpScrollableActivity activity) {
        this.activity = activity;
    }
}
