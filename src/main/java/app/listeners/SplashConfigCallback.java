/*
 * Retrofit callback that handles the splash screen's configuration response. It turns the body
 * back into JSON with Gson and copies each field into RemoteConfig. Some fields are stored under
 * new names, and the app open id also goes into the static Saver_ADSplashScreen.pendingUrl, which
 * AppOpenAdLoader reads. all_bottom_native_on is also kept in screen.adMode. A network failure, a
 * parse error and a fully stored response all end in screen.scheduleNext, which moves the splash
 * flow on.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.RemoteConfig;

import com.google.gson.Gson;
import com.meldelio.postdownloader.saver_activity.Saver_ADSplashScreen;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Stores the ad configuration returned by the server, then continues the splash flow.
 */
public class SplashConfigCallback implements Callback<Object> {

    public final Saver_ADSplashScreen screen;

    public SplashConfigCallback(Saver_ADSplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        int code = response.code();
        // isSuccessful is true for any status from 200 to 299.
        if (response.isSuccessful()) {
            //--- Success reponse is recorded here ---
            if (code != 200) {
                return;
            }
            try {
                Gson gson = new Gson();
                // The body arrives as an untyped Object. Serialising it with Gson gives org.json a
                // string it can parse, so fields can be read by name. If the body holds numbers as
                // doubles, Gson writes them as values like 1.0, and getInt still turns 1.0 into 1.
                String json = gson.toJson(response.body());
                JSONObject object = new JSONObject(json);
                // getInt and getString throw JSONException when a key is missing or a value can't
                // be converted. That stops the remaining saves and jumps to the scheduleNext
                // below. For example, if fb_top is absent, insta_top is saved but nothing after it
                // is, and later keys keep their earlier values.
                RemoteConfig.saveInt(screen, "insta_top", object.getInt("insta_top"));
                RemoteConfig.saveInt(screen, "fb_top", object.getInt("fb_top"));
                RemoteConfig.saveInt(screen, "twitter_top", object.getInt("twitter_top"));
                RemoteConfig.saveInt(screen, "Home_Bottom_Banner_on", object.getInt("Home_Bottom_Banner_on"));
                RemoteConfig.saveInt(screen, "Second_Home_Bottom_Banner_on", object.getInt("Second_Home_Bottom_Banner_on"));
                RemoteConfig.saveInt(screen, "Hashtag_Banner_on", object.getInt("Hashtag_Banner_on"));
                RemoteConfig.saveInt(screen, "Mydownload_Banner_on", object.getInt("Hashtag_Banner_on"));
                RemoteConfig.saveInt(screen, "Whatsapp_Banner_on", object.getInt("Whatsapp_Banner_on"));
                RemoteConfig.saveInt(screen, "Twitter_Banner_on", object.getInt("Hashtag_Banner_on"));
                RemoteConfig.saveInt(screen, "DPsaver_Banner_on", object.getInt("DPsaver_Banner_on"));
                RemoteConfig.saveInt(screen, "DPFinder_Banner_on", object.getInt("DPFinder_Banner_on"));
                RemoteConfig.saveInt(screen, "Second_Back_ADS_Every_Time", object.getInt("Second_Back_ADS_Every_Time"));
                RemoteConfig.saveString(screen, "Second_Back_Inetr_Ads_1", object.getString("Second_Back_Inetr_Ads_1"));
                RemoteConfig.saveInt(screen, "DPView_Banner_on", object.getInt("DPView_Banner_on"));
                // The value goes into the screen field as well as into RemoteConfig, so code on
                // the screen that reads adMode sees it without reading preferences.
                screen.adMode = object.getInt("all_bottom_native_on");
                RemoteConfig.saveInt(screen, "all_bottom_native_on", screen.adMode);
                RemoteConfig.saveInt(screen, "OnlineHashtag_Banner_on", object.getInt("OnlineHashtag_Banner_on"));
                RemoteConfig.saveInt(screen, "all_bottom_banner_ad_view_show_on", object.getInt("all_bottom_banner_ad_view_show_on"));
                RemoteConfig.saveString(screen, "Bottom_Banner_ADS", object.getString("Bottom_Banner_ADS"));
                RemoteConfig.saveInt(screen, "WADirectChat_Bottom_Banner_on", object.getInt("WADirectChat_Bottom_Banner_on"));
                RemoteConfig.saveString(screen, "Back_Inetr_Ads_1", object.getString("Back_Inetr_Ads_1"));
                RemoteConfig.saveString(screen, "Bottom_Native_ADS", object.getString("Bottom_Native_ADS"));
                // These values are read before any of them is saved. If one read fails, the SHOW
                // flag is never committed and none of the values below are stored.
                String bannerAds = object.getString("Banner_ADS");
                String strMoreApp = object.getString("more_app");
                String native1Ads = object.getString("Native_ADS_1");
                int interInClick = object.getInt("Inter_In_Click");
                int interBackClick = object.getInt("Inter_Back_Click");
                String inetrAds1 = object.getString("Inetr_Ads_1");
                // pendingUrl is set before the saves below, so it already holds the new id even if
                // a later step throws.
                Saver_ADSplashScreen.pendingUrl = object.getString("Appopen_Ads_1");
                int adBackOnOff = object.getInt("Back_Ads_on_off");
                String privacy = object.getString("Privacy_Policy");
                SharedPreferences preferences = screen.getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE);
                // commit writes to disk before it returns, unlike the apply calls used for other
                // preference writes.
                preferences.edit().putBoolean("SHOW", true).commit();
                // Several values are stored under names that differ from their JSON keys. For
                // example, Native_ADS_1 is stored as NATIVE1ADS and Inetr_Ads_1 as
                // INTERSTITIAL1ADS, so readers must use the stored names.
                RemoteConfig.saveString(screen, "Banner_ADS", bannerAds);
                RemoteConfig.saveString(screen, "NATIVE1ADS", native1Ads);
                RemoteConfig.saveString(screen, "more_app", strMoreApp);
                RemoteConfig.saveInt(screen, "INTERINCLICK", interInClick);
                RemoteConfig.saveInt(screen, "INTERBACKCLICK", interBackClick);
                RemoteConfig.saveString(screen, "INTERSTITIAL1ADS", inetrAds1);
                RemoteConfig.saveString(screen, "APPOPEN1ADS", Saver_ADSplashScreen.pendingUrl);
                RemoteConfig.saveInt(screen, "ADSBACKONOFF", adBackOnOff);
                RemoteConfig.saveString(screen, "PRIVACY", privacy);
                // The return stops scheduleNext from running a second time below.
                screen.scheduleNext();
                return;
            } catch (Exception e) {
            }
        }
        //--failed---api---
        screen.scheduleNext();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable e) {
        // A network or conversion failure still moves the splash on, using whatever configuration
        // was stored earlier.
        screen.scheduleNext();
    }
}
