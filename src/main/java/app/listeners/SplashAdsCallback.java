package app.listeners;

import app.network.RetrofitClient;

import com.google.gson.Gson;
import com.meldelio.postdownloader.saver_activity.Saver_ADSplashScreen;
import com.meldelio.postdownloader.saver_ads.saver_adsapi.Saver_AdsApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

// Reads the "query" value from a successful response and requests the ad ids with it.
public class SplashAdsCallback implements Callback<Object> {

    public final Saver_ADSplashScreen splashScreen;

    public SplashAdsCallback(Saver_ADSplashScreen screen) {
        this.splashScreen = screen;
    }

    @Override
    public void onResponse(Call<Object> request, Response<Object> response) {
        int statusCode = response.code();
        if (response.isSuccessful() && statusCode == 200) {
            try {
                String json = new Gson().toJson(response.body());
                // A missing "query" throws, and the splash then moves on without the ad ids.
                String query = new JSONObject(json).getString("query");
                RetrofitClient.getRetrofit().create(Saver_AdsApiInterface.class)
                        .getAdIds(query, splashScreen.utmMedium)
                        .enqueue(new SplashConfigCallback(splashScreen));
                return;
            } catch (Exception ignored) {}
        }
        splashScreen.scheduleNext();
    }

    @Override
    public void onFailure(Call<Object> request, Throwable t) {
        // A failed lookup still moves the splash on, as SplashRemoteConfigCallback does.
        splashScreen.scheduleNext();
    }
}
