/*
 * Shows a full-screen splash, reads the install referrer's utm_medium, and then chooses how ad
 * settings are fetched. onCreate styles the window and connects the install referrer client by
 * setting its internal state inline. Every outcome is reported through one listener, and only its
 * success code 0 parses the referrer into utmMedium. When a network is connected, a VPN transport
 * selects a default-ad-ids request and any other transport selects an IP-info request through the
 * shared NetworkHolder Retrofit instance; each response goes to a callback that receives this
 * activity. With no connection, the main screen opens after two seconds.
 */
package com.meldelio.postdownloader.saver_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ads.NativeAdManager;
import app.network.RetrofitClient;
import app.network.holder.NetworkHolder;
import app.listeners.AppOpenAdLoader;
import app.listeners.SplashAdsCallback;
import app.listeners.SplashRemoteConfigCallback;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_ads.saver_adsapi.Saver_AdsApiInterface;
import com.meldelio.postdownloader.saver_ads.saver_ips.Saver_IPAdsApiInterface;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Saver_ADSplashScreen extends Activity {

    public static String pendingUrl;
    /**
     * Defaults to 0 and is never assigned in this class. scheduleNext preloads a native ad only
     * when it is 1.
     */
    public int adMode;

    /**
     * Assigned before the listener is built, because the listener reads the referrer details back
     * through this field.
     */
    public InstallReferrerClient referrerClient;
    /**
     * Stays null unless setup reports 0 and the referrer string holds a utm_medium pair with a
     * value. When several pairs match, the last one wins.
     */
    public String utmMedium;
    /**
     * Set only on the connected path and only on API 23 and above, so in every other case it keeps
     * its false default.
     */
    public boolean usesVpn = false;
    public AppOpenAd.AppOpenAdLoadCallback appOpenAdCallback;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which Android enforces by
        // throwing if content already exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The translucent-status flag must be cleared for the setStatusBarColor call below to take
        // effect.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(layoutParams);
        getWindow().setStatusBarColor(Color.BLACK);
        setContentView(R.layout.postsaver_fastsaver_activity_splash);
        // setSystemUiVisibility replaces the whole flag set, so after this line only the
        // light-status-bar flag remains of the three set earlier.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network means no default network. This single snapshot decides between the
        // network requests and the delayed open further down.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        referrerClient = new InstallReferrerClientImpl(Saver_ADSplashScreen.this);
        InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Code 0 is the OK response. Any other code leaves utmMedium null.
                if (responseCode == 0) {
                    // Read utm_medium from the install referrer query string
                    try {
                        // A pair without "=" or with an empty value splits to one element and
                        // is skipped.
                        String[] pairs = referrerClient.getInstallReferrer().originalBundle.getString("install_referrer").split("&");
                        // For example, "utm_source=x&utm_medium=cpc" splits into two pairs, and
                        // the second one sets utmMedium to "cpc".
                        for (String str : pairs) {
                            String[] pair = str.split("=");
                            if (pair[0].equals("utm_medium") && pair.length > 1) {
                                utmMedium = pair[1];
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The inline setup below drives the referrer client's own fields (clientState,
        // serviceConnection, applicationContext), so it depends on that class's internal state
        // layout.
        InstallReferrerClientImpl referrerClientImpl = (InstallReferrerClientImpl) referrerClient;
        // Connect to the Play Store install referrer service
        connect:
        {
            // If the client is already connected, success is reported synchronously, so the
            // listener reads the referrer right away.
            if (referrerClientImpl.isReady()) {
                Log.v("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                installReferrerStateListener.onInstallReferrerSetupFinished(0);
            } else {
                // Judging by the log messages, state 1 means connecting and 3 means closed. Any
                // other state starts a fresh bind.
                int clientState = referrerClientImpl.clientState;
                String message;
                if (clientState == 1) {
                    message = "Client is already in the process of connecting to the service.";
                    Log.w("InstallReferrerClient", message);
                    // The listener ignores non-zero codes, so this path leaves utmMedium null.
                    installReferrerStateListener.onInstallReferrerSetupFinished(3);
                } else if (clientState != 3) {
                    Log.v("InstallReferrerClient", "Starting install referrer service setup.");
                    // The explicit component restricts resolution to the Play Store's referrer
                    // service.
                    Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    intent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    // The service is resolved before binding, so an empty or null result reports
                    // code 2 instead of attempting a bind.
                    List<ResolveInfo> services = referrerClientImpl.applicationContext.getPackageManager().queryIntentServices(intent, 0);
                    ServiceInfo serviceInfo;
                    if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        // Binding goes ahead only if the resolved service belongs to the Play
                        // Store package and has a class name.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager packageManager = referrerClientImpl.applicationContext.getPackageManager();
                            boolean playStoreSupported;
                            try {
                                // Binding is attempted only when the Play Store version code is
                                // at least 80837300.
                                playStoreSupported = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException notFound) {
                                playStoreSupported = false;
                            }
                            if (playStoreSupported) {
                                Intent bindIntent = new Intent(intent);
                                InstallReferrerClientImpl.InstallReferrerServiceConnection serviceConnection = referrerClientImpl.new InstallReferrerServiceConnection(installReferrerStateListener, null);
                                referrerClientImpl.serviceConnection = serviceConnection;
                                boolean bound;
                                try {
                                    // A result of false or a SecurityException resets the state
                                    // to 0 and reports failure.
                                    bound = referrerClientImpl.applicationContext.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                                } catch (SecurityException securityException) {
                                    Log.w("InstallReferrerClient", "No permission to connect to service.");
                                    referrerClientImpl.clientState = 0;
                                    installReferrerStateListener.onInstallReferrerSetupFinished(4);
                                    // Leaving the labelled block is required here because bound is
                                    // not definitely assigned after the catch.
                                    break connect;
                                }
                                // No listener call is made on this branch.
                                if (bound) {
                                    Log.v("InstallReferrerClient", "Service was bonded successfully.");
                                } else {
                                    Log.w("InstallReferrerClient", "Connection to service is blocked.");
                                    referrerClientImpl.clientState = 0;
                                    installReferrerStateListener.onInstallReferrerSetupFinished(1);
                                }
                            } else {
                                Log.w("InstallReferrerClient",
                                        "Play Store missing or incompatible. Version 8.3.73 or later required.");
                                // Resetting to 0 means the next connect attempt passes the state
                                // checks and starts setup again.
                                referrerClientImpl.clientState = 0;
                                installReferrerStateListener.onInstallReferrerSetupFinished(2);
                            }
                        } else {
                            Log.w("InstallReferrerClient",
                                    "Play Store missing or incompatible. Version 8.3.73 or later required.");
                            referrerClientImpl.clientState = 0;
                            installReferrerStateListener.onInstallReferrerSetupFinished(2);
                        }
                    } else {
                        referrerClientImpl.clientState = 0;
                        Log.v("InstallReferrerClient", "Install Referrer service unavailable on device.");
                        installReferrerStateListener.onInstallReferrerSetupFinished(2);
                    }
                } else {
                    message = "Client was already closed and can't be reused. Please create another instance.";
                    Log.w("InstallReferrerClient", message);
                    installReferrerStateListener.onInstallReferrerSetupFinished(3);
                }
            }
        }

        if (isConnected) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getNetworkCapabilities can return null for the active network, e.g. during a
                // network switch; then, as below API 23, usesVpn stays false.
                NetworkCapabilities capabilities = connectivityManager
                        .getNetworkCapabilities(connectivityManager.getActiveNetwork());
                usesVpn = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
            // Over a VPN the IP lookup is skipped
            if (usesVpn) {
                // The shared RetrofitClient instance is used for this request, not the
                // NetworkHolder one.
                RetrofitClient.getRetrofit().create(Saver_AdsApiInterface.class).getDefaultAdIds()
                        .enqueue(new SplashRemoteConfigCallback(Saver_ADSplashScreen.this));
            } else {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // The interceptor is added to the shared builder on every non-VPN launch. Only a
                // client built afterwards picks it up, because an existing NetworkHolder.retrofit
                // is never rebuilt.
                NetworkHolder.httpClientBuilder.addInterceptor(loggingInterceptor);
                // The IP-info Retrofit is built once and cached in the static holder, so later
                // launches reuse it along with its client.
                if (NetworkHolder.retrofit == null) {
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl("https://pro.ip-api.com/");
                    GsonConverterFactory converterFactory = GsonConverterFactory.create(NetworkHolder.gson);
                    retrofitBuilder.addConverterFactory(converterFactory);
                    OkHttpClient.Builder httpClientBuilder = NetworkHolder.httpClientBuilder;
                    TimeUnit unit = TimeUnit.MINUTES;
                    // Read and connect timeouts are both five minutes.
                    httpClientBuilder.readTimeout(5L, unit);
                    httpClientBuilder.connectTimeout(5L, unit);
                    retrofitBuilder.client(httpClientBuilder.build());
                    NetworkHolder.retrofit = retrofitBuilder.build();
                }
                // The lookup runs asynchronously, and SplashAdsCallback receives the response
                // together with this activity.
                NetworkHolder.retrofit.create(Saver_IPAdsApiInterface.class).getIpInfo("YOUR_IP_API_KEY")
                        .enqueue(new SplashAdsCallback(Saver_ADSplashScreen.this));
            }
        } else {
            // The Handler is created on the main thread in onCreate, so openMainActivity runs
            // there 2000 ms later.
            new Handler().postDelayed(() -> openMainActivity(), 2000);
        }
    }

    /**
     * The native-ad preload runs first, and AppOpenAdLoader is then posted 4000 ms later. The
     * Handler needs a Looper on the calling thread.
     */
    public void scheduleNext() {
        if (adMode == 1) {
            NativeAdManager.getInstance().preloadNativeAd(this);
        }
        new Handler().postDelayed(new AppOpenAdLoader(this), 4000);
    }

    public void openMainActivity() {
        // This activity is not finished here, so it stays on the back stack under the main screen.
        startActivity(new Intent(this, Saver_SecondMainActivity.class));
    }
}
