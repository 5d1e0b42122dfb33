// Stand-in for the OneSignal push service (not served here): no push messages are received.
package com.onesignal;

import android.content.Context;

/** The push service entry point; it keeps the context and app id it is given and connects nowhere. */
public final class OneSignal {
    private static Context appContext;
    private static String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }
}
