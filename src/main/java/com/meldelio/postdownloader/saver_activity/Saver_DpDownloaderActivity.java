/*
 * Takes a pasted or typed link, normalises it and then shows an interstitial ad whose
 * DpLoadingCallback continues with this activity. processLink checks connectivity and sets the
 * "HideHint" preference. If the link contains a marker string obtained by decrypting a constant
 * through CryptoUtils, it keeps only what follows the marker and drops any query, then replaces
 * spaces and "+" with "%". onCreate adds a medium-rectangle banner whose unit id comes from
 * preferences and wires paste, enter-key and search listeners, each given this activity.
 * showMessage shows a one-button alert dialog and hideKeyboard dismisses the keyboard for the link
 * field.
 */
package com.meldelio.postdownloader.saver_activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.listeners.ClipboardClickListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.DpDownloaderAdListener;
import app.listeners.DpLoadingCallback;
import app.listeners.DpSearchClickListener;
import app.listeners.DpSearchKeyListener;
import app.download.CryptoUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.meldelio.postdownloader.R;

public class Saver_DpDownloaderActivity extends AppCompatActivity {

    public String lastText = "";

    public String link;
    public ClipboardManager clipboard;
    public EditText linkInput;
    /**
     * Zero, used both as a substring start and as the flags for hideSoftInputFromWindow.
     */
    public static final int defaultFlag = 0;

    public Saver_DpDownloaderActivity() {
    }

    public void processLink(String linkText) {
        // Starts true, so if the connectivity check throws, the link is still processed.
        boolean isConnected = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            isConnected = (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting());
        } catch (Exception ignored) {
        }
        if (!isConnected) {
            Toast.makeText(this, "Internet network is not connected! Please enable phone internet.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // commit writes the preference synchronously before processing continues.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("HideHint", true).commit();
        } catch (Exception ignored) {
        }
        PreferenceManager.getDefaultSharedPreferences(this).getInt("jsonH", 1);
        this.link = linkText;
        final String decrypt;
        String decoded = "";
        try {
            // A decryption failure is only logged.
            decoded = new CryptoUtils().decrypt("H/zH5nhxgsNzPpGxByQFgg==");
        } catch (Exception e) {
            e.printStackTrace();
        }
        decrypt = decoded;
        if (this.link.contains(decrypt)) {
            // Keeps the text after the first occurrence of the marker, e.g. "pre" + marker +
            // "name?x=1" becomes "name?x=1" and then "name" once the query is dropped.
            this.link = this.link.substring(decrypt.length() + this.link.indexOf(decrypt));
            if (this.link.contains("?")) {
                this.link = this.link.substring(defaultFlag, this.link.indexOf("?"));
            }
        }
        // e.g. "a b+c" becomes "a%b%c"; this runs whether or not the marker was found.
        this.link = this.link.replace(" ", "%");
        this.link = this.link.replace("+", "%");
        try {
            // The callback holds this activity and runs after the ad; exceptions from the ad
            // manager are swallowed.
            InterstitialAdManager.getInstance().showInterstitial(this, new DpLoadingCallback(this));
        } catch (Exception e) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_dp_downloader);
        linkInput = findViewById(R.id.dp_edittext);
        ViewGroup googleBanner = findViewById(R.id.adfrmlay);
        // The unit id comes from the "Banner_ADS" entry in the "PREF_PROFILE" preferences, with an
        // empty default.
        String unitId = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("Banner_ADS", "");
        BaseAdView adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(unitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new DpDownloaderAdListener(this));
        googleBanner.addView(adView);
        findViewById(R.id.pastetext).setOnClickListener(new ClipboardClickListener(this));
        linkInput.setOnKeyListener(new DpSearchKeyListener(this));
        findViewById(R.id.backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.search).setOnClickListener(new DpSearchClickListener(this));

    }


    public void showMessage(String message) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A no-title window lets the custom alert layout fill the dialog.
            dialog.setContentView(R.layout.postsaver_fastsaver_dialog_alert);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            // The dialog is full width, wraps its content in height and is centred.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(lp);
            ((TextView) dialog.findViewById(R.id.text1)).setText(message);
            // The OK button's listener dismisses this dialog.
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissDialogClickListener(dialog));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideKeyboard() {
        try {
            linkInput.clearFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(linkInput.getWindowToken(), defaultFlag);
            // Keeps the keyboard from reopening when focus comes back.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the interstitial manager calls back.
        InterstitialAdManager.getInstance().showBackInterstitial(this, this::finish);
    }
}
