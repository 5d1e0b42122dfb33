package com.meldelio.postdownloader.saver_interfaces;

import com.google.gson.JsonObject;
import com.meldelio.postdownloader.saver_model.FullDetailModel;
import com.meldelio.postdownloader.saver_model.StoryModel;

import h.c.d_2;

import n.i0.f_2;
import n.i0.i_2;
import n.i0.y;

/**
 * Every call takes a full URL plus the Cookie and User-Agent header values from the caller, so no
 * base path or session is kept here.
 */
public interface InterfaceServicesAPI
{
    @f_2
    d_2<FullDetailModel> getFullDetailInfoApi(@y String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String userAgent);

    @f_2
    d_2<JsonObject> callResult(@y String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String userAgent);

    @f_2
    d_2<StoryModel> getStoriesApi(@y String url, @i_2("Cookie") String cookie, @i_2("User-Agent") String userAgent);
}
