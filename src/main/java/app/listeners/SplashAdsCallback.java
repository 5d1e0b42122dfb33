package app.listeners;

import app.network.RetrofitClient;

import com.google.gson.Gson;
import com.meldelio.postdownloader.saver_activity.Saver_ADSplashScreen;
import com.meldelio.postdownloader.saver_ads.saver_adsapi.Saver_AdsApiInterface;

import n.a0;
import n.d_2;
import n.f_2;

import org.json.JSONObject;

// Reads the "query" value from a successful response and requests the ad ids with it.
public class SplashAdsCallback implements f_2 {

    public final Saver_ADSplashScreen splashScreen;

    public SplashAdsCallback(Saver_ADSplashScreen screen) {
        this.splashScreen = screen;
    }

    @Override
    public void a(d_2 request, a0 response) {
        int statusCode = response.a.o;
        if (response.a() && statusCode == 200) {
            try {
                String json = new Gson().toJson(response.b);
                // A missing "query" throws, which drops the ad id request without notice.
                String query = new JSONObject(json).getString("query");
                Saver_ADSplashScreen splashScreen = this.splashScreen;
                RetrofitClient.getretrofitclient().b(Saver_AdsApiInterface.class)
                        .getid(query, splashScreen.utmSource)
                        .S(new ModelAdsCallback(splashScreen));
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void b(d_2 request, Throwable t) {

    }
}
