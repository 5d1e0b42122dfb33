/*
 * Builds a WebView from the given context, except on API levels 21 and 22, where it uses a
 * configuration context created from an empty Configuration; attrs are passed through in both
 * cases.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {


    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                ?
                context.createConfigurationContext(new Configuration())
                :
                context, attrs);
    }
}
