package com.meldelio.postdownloader.saver_ads.saver_ips;

import n.d_2;
import n.i0.o;
import n.i0.t;

public interface Saver_IPAdsApiInterface {

    /**
     * The "key" value goes out as a query parameter appended after the literal "json?" path.
     */
    @o("json?")
    d_2<Object> getip(@t("key") String ip);
}
