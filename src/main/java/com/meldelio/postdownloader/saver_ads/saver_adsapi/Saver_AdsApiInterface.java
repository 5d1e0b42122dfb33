package com.meldelio.postdownloader.saver_ads.saver_adsapi;

import com.meldelio.postdownloader.saver_model.DpCreaterModel;
import com.meldelio.postdownloader.saver_model.HashTagModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints resolved against a base URL configured elsewhere; each call returns an unexecuted Call
 * that the caller must enqueue or execute.
 */
public interface Saver_AdsApiInterface {

    @POST("DemoPublisher/AllVideoDownloader/com.meldelio.postdownloader.php")
    Call<Object> getAdIds(@Query("ip") String ip, @Query("test") String test);

    @GET("DemoPublisher/AllVideoDownloader/com.meldelio.postdownloader.json")
    Call<Object> getDefaultAdIds();


    @GET("DemoPublisher/AllVideoDownloader/DpGenerator/dpgenerator.json")
    Call<DpCreaterModel> getDpCreater();

    @GET("DemoPublisher/AllVideoDownloader/HashTag/hastag.json")
    Call<HashTagModel> getHashTagCategory();
}
