/*
 * Lets the user open a chat for a phone number without saving a contact. CountryCodePicker is
 * bound to the number field and formats it; Send builds a "send" URI from the URL-encoded message
 * and the picker's full number and starts a VIEW intent, with toasts for a missing handler or an
 * encoding failure. A native bottom ad shows only when the "WADirectChat_Bottom_Banner_on"
 * preference is 1, and back goes through the interstitial manager, which finishes the activity
 * afterwards. The listeners are inner classes so they can read and write the activity's fields.
 */
package com.meldelio.postdownloader.saver_activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.listeners.DirectChatBackListener;

import com.hbb20.CountryCodePicker;
import com.meldelio.postdownloader.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Saver_DirectChatActivity extends AppCompatActivity {

    public ImageView backButton;
    public CountryCodePicker countryCode;
    public EditText numberInput;

    public EditText messageInput;
    public TextView sendButton;
    public ImageView clearButton;
    /**
     * Set on each tap of Send, whether or not the number passes the check.
     */
    public boolean sendPressed = false;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_direct_chat);
        SharedPreferences sharedPreferences = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE);
        if (sharedPreferences.getInt("WADirectChat_Bottom_Banner_on", 0) == 1) {
            NativeAdManager.getInstance().showBottomAd(this, (ViewGroup) findViewById(R.id.bottom_native));
        }
        backButton = findViewById(R.id.im_back);
        countryCode = findViewById(R.id.CodePicker);
        numberInput = findViewById(R.id.number);
        messageInput = findViewById(R.id.messagetxt);
        sendButton = findViewById(R.id.sendWhatsapp);
        clearButton = findViewById(R.id.removemsg);
        // After registration, getFullNumber returns the selected country code followed by the
        // digits typed here.
        countryCode.registerCarrierNumberEditText(numberInput);
        countryCode.setNumberAutoFormattingEnabled(true);
        sendButton.setOnClickListener(new SendClickListener());
        clearButton.setOnClickListener(new ClearClickListener());
        backButton.setOnClickListener(new DirectChatBackListener(this));
    }



    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance().showBackInterstitial(this, this::finish);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPause() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    public class SendClickListener implements android.view.View.OnClickListener {
        public SendClickListener() {
        }

        @Override
        public void onClick(View view) {
            String errorMessage;
            sendPressed = true;
            try {
                // An empty number shows a field error and opens nothing.
                if (TextUtils.isEmpty(numberInput.getText())) {
                    numberInput.setError("Please enter number");
                } else {
                    // URLEncoder turns spaces into "+" and escapes "&", e.g. "hi there" becomes
                    // "hi+there", so the message cannot break the query; ActivityNotFoundException
                    // arises when no app handles the scheme.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("whatsapp://send/?text=" + URLEncoder.encode(messageInput.getText().toString(), "UTF-8") + "&phone=" + countryCode.getFullNumber())));
                }
            } catch (ActivityNotFoundException e) {
                errorMessage = "Please install WhatsApp";
                Toast.makeText(Saver_DirectChatActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                errorMessage = "Error while encoding your text message";
                Toast.makeText(Saver_DirectChatActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }


    public class ClearClickListener implements android.view.View.OnClickListener {
        public ClearClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Clears only the message; the number and country code stay.
            messageInput.getText().clear();
        }
    }
}
