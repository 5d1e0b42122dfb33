/*
 * Declares a single Retrofit POST lookup that passes the API key as the "key" query parameter.
 */
package com.meldelio.postdownloader.saver_ads.saver_ips;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Saver_IPAdsApiInterface {

    @POST("json?")
    Call<Object> getIpInfo(@Query("key") String apiKey);
}
