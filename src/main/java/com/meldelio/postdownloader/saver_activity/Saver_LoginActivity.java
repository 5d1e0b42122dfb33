package com.meldelio.postdownloader.saver_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.brinonex.FbAccount;
import app.brinonex.PrefsHelper;
import app.listeners.LoginStatusPoller;
import app.listeners.LoginWaitRunnable;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Facebook login in a WebView on www.facebook.com. While isRunning is true, LoginStatusPoller has
 * the page log document.cookie every second; once it carries c_user the session cookie is stored
 * where the Facebook screens read it ("ps" FbCOOKIES_Id, PrefsHelper c_user and login) and the
 * screen closes with RESULT_OK for the caller's request 100.
 */
public class Saver_LoginActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * Written on the main thread and read by the poller and waiter threads.
     */
    public boolean isRunning = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_fb_login);
        webView = findViewById(R.id.webView);
        // JavaScript is needed for the page to log document.cookie to the console.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient());
        // Every console message from the page reaches onCookieLogged, which ignores those without
        // c_user.
        webView.setWebChromeClient(new CookieConsoleClient());
        webView.loadUrl("https://www.facebook.com/");

        // Set before the poller starts, so its first check already sees true.
        isRunning = true;
        new Thread(new LoginStatusPoller(this)).start();
        // The second task runs only after LoginWaitRunnable has seen isRunning turn false.
        ExecutorService loginWaiter = Executors.newSingleThreadExecutor();
        loginWaiter.execute(new LoginWaitRunnable(this));
        loginWaiter.execute(() -> runOnUiThread(this::finish));
        // shutdown still runs the queued tasks in order, then ends the executor thread.
        loginWaiter.shutdown();
    }

    /**
     * document.cookie holds c_user once Facebook has logged the user in. The full cookie,
     * HttpOnly parts included, comes from the CookieManager.
     */
    public void onCookieLogged(String cookies) {
        // After the first success isRunning is false, so later messages are ignored.
        if (!isRunning || cookies == null || !cookies.contains("c_user=")) {
            return;
        }
        String cookie = CookieManager.getInstance().getCookie("https://www.facebook.com");
        // Falls back to the logged string when the CookieManager holds no c_user for the site.
        if (cookie == null || !cookie.contains("c_user=")) {
            cookie = cookies;
        }
        // commit writes synchronously, so the cookie is stored before the screen closes.
        Saver_ApplicationDownloader.preferencesEditor.putString("FbCOOKIES_Id", cookie).commit();
        PrefsHelper prefsHelper = new PrefsHelper(this);
        prefsHelper.putPref("c_user", new FbAccount.Cookie(cookie).c_user);
        prefsHelper.putPref("login", "true");
        setResult(RESULT_OK);
        // Cleared last, after the result is set, so the waiter closes the screen with RESULT_OK
        // already in place.
        isRunning = false;
    }

    @Override
    public void onDestroy() {
        // Stops the poller and lets the waiting task end.
        isRunning = false;
        super.onDestroy();
    }

    public class CookieConsoleClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            onCookieLogged(consoleMessage.message());
            // Returning true marks every message handled.
            return true;
        }
    }
}
