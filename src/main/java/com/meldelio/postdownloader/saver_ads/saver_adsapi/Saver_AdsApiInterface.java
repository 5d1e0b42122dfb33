package com.meldelio.postdownloader.saver_ads.saver_adsapi;

import com.meldelio.postdownloader.saver_model.DpCreaterModel;
import com.meldelio.postdownloader.saver_model.HashTagModel;

import n.d_2;
import n.i0.f_2;
import n.i0.o;
import n.i0.t;

/**
 * Endpoints resolved against a base URL configured elsewhere; each call returns an unexecuted d_2
 * that the caller must enqueue or execute.
 */
public interface Saver_AdsApiInterface {

    @o("DemoPublisher/AllVideoDownloader/com.meldelio.postdownloader.php")
    d_2<Object> getid(@t("ip") String ip, @t("test") String test);

    @f_2("DemoPublisher/AllVideoDownloader/com.meldelio.postdownloader.json")
    d_2<Object> getid_use();


    @f_2("DemoPublisher/AllVideoDownloader/DpGenerator/dpgenerator.json")
    d_2<DpCreaterModel> GetCreater();

    @f_2("DemoPublisher/AllVideoDownloader/HashTag/hastag.json")
    d_2<HashTagModel> GetHashTagCategory();
}
