/*
 * Single shared, stateless ValueCallback<Boolean> whose onReceiveValue does nothing with the
 * received value, so callers can reuse the one instance.
 */
package app.handler;

import android.webkit.ValueCallback;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

public final class LoginStatusCallback implements ValueCallback<Boolean> {
    public static final LoginStatusCallback instance = new LoginStatusCallback();
    @Override
    public final void onReceiveValue(Boolean value) {
        int defaultInt = Saver_ActivityLoginAuth.DEFAULT_INT;
    }

}
