/*
 * Declares a Retrofit service with three GET requests, each taking its full URL at call time and
 * sending the given cookie and user-agent strings as headers. Results arrive as RxJava
 * Observables, converted into a model class or left as a Gson JsonObject.
 */
package com.meldelio.postdownloader.saver_interfaces;

import com.google.gson.JsonObject;
import com.meldelio.postdownloader.saver_model.FullDetailModel;
import com.meldelio.postdownloader.saver_model.StoryModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface InterfaceServicesAPI
{
    @GET
    Observable<FullDetailModel> getFullDetailInfoApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    /**
     * Returns the untyped JSON tree, so the caller picks fields by key instead of through a model.
     */
    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<StoryModel> getStoriesApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
