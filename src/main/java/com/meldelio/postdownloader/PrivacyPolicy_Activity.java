package com.meldelio.postdownloader;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy page whose address the splash stored as "PRIVACY" in PREF_PROFILE.
 */
public class PrivacyPolicy_Activity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_privacy_policy);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.privacy_webview);
        TextView emptyText = findViewById(R.id.nodata);
        // Stays empty until the splash has stored the remote value.
        String privacyUrl = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("PRIVACY", "");
        // Without a stored address (the config was never fetched) only the notice is shown.
        if (privacyUrl == null || privacyUrl.trim().length() == 0) {
            webView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(privacyUrl);
    }

    /**
     * Back walks the page history first; the screen closes only from the first page or when
     * nothing was loaded.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
