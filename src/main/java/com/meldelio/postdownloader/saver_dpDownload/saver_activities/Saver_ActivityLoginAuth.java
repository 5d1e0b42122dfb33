package com.meldelio.postdownloader.saver_dpDownload.saver_activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.handler.LoginStatusCallback;
import app.prefs.SessionPrefs;

import com.meldelio.postdownloader.R;

/**
 * Instagram login in a WebView on the Instagram login page. Once the site's cookies carry a
 * session (sessionid and ds_user_id), they are stored in SessionPrefs (IsInstaLogin, Cookies, csrf,
 * session_id, user_id) and the screen closes with RESULT_OK. The "LogIn" extra asks for a fresh
 * login: the WebView's old cookies are removed first.
 */
public class Saver_ActivityLoginAuth extends AppCompatActivity {
    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public static int DEFAULT_INT = 0;

    public WebView webView;
    public boolean saved = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_insta_login);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        if (getIntent().getBooleanExtra("LogIn", false)) {
            CookieManager.getInstance().removeAllCookies(LoginStatusCallback.instance);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                saveSession(CookieManager.getInstance().getCookie(url));
            }
        });
        webView.loadUrl(LOGIN_URL);
    }

    /**
     * Stores the session from a cookie string such as "csrftoken=a; ds_user_id=12; sessionid=b" and
     * closes the screen; a cookie without a session is ignored.
     */
    public void saveSession(String cookies) {
        String sessionId = cookieValue(cookies, "sessionid");
        String userId = cookieValue(cookies, "ds_user_id");
        if (saved || sessionId.isEmpty() || userId.isEmpty()) {
            return;
        }
        saved = true;
        SessionPrefs session = SessionPrefs.getInstance(this);
        session.prefs.edit()
                .putString("Cookies", cookies)
                .putString("csrf", cookieValue(cookies, "csrftoken"))
                .putString("session_id", sessionId)
                .putString("user_id", userId)
                .apply();
        session.setBoolean("IsInstaLogin", true);
        setResult(RESULT_OK);
        finish();
    }

    public static String cookieValue(String cookies, String name) {
        if (cookies != null) {
            for (String part : cookies.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return "";
    }
}
