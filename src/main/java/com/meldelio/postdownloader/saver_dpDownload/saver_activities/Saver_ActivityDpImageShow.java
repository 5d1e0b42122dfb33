/*
 * Finds and shows an Instagram user's HD profile picture. onCreate decodes the user, hides saving
 * and queues the pull request. Each fetch method only queues one request on the shared queue and
 * names its listeners, so those listeners decide which lookup runs next and when
 * applyProfilePicUrl is called. applyProfilePicUrl either shows the picture and enables saving, or
 * opens the failure dialog. A login result restarts the lookup, and onDestroy cancels whatever is
 * still queued.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.handler.DownloadPermissionClickListener;
import app.handler.ExitDialogClickListener;
import app.handler.ImageShowBackClickListener;
import app.handler.ImageShowUserInfoErrorListener;
import app.handler.ImageShowErrorListener;
import app.handler.ImageShowSearchErrorListener;
import app.handler.ImageShowHdUrlListener;
import app.handler.ImageShowFeedErrorListener;
import app.handler.ImageShowPullListener;
import app.handler.ImageShowUrlFallbackListener;
import app.handler.ImageShowUrlListener;
import app.handler.InstagramHeaderRequest;
import app.handler.LoginRedirectClickListener;
import app.prefs.SessionPrefs;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_models.InstaUserModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the HD profile picture of the user in the "user" extra (Gson JSON of an InstaUserModel)
 * and saves it. The HD link is looked up by user id with the session cookie, then by username,
 * then by user id with the app's headers.
 */
public class Saver_ActivityDpImageShow extends AppCompatActivity {

    public static int DEFAULT_INT = 0;
    /**
     * The %s in each URL is filled by String.format, with the user's pk or username.
     */
    public static final String FEED_URL = "https://www.instagram.com/api/v1/users/%s/info/";
    public static final String USERNAME_INFO_URL = "https://i.instagram.com/api/v1/users/%s/usernameinfo/";
    public static final String USER_INFO_URL = "https://i.instagram.com/api/v1/users/%s/info/";

    public InstaUserModel user;
    public PhotoView photoView;
    public View loadingAnimation;
    public View downloadButton;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_dp_image_show);
        // The caller must pass the user extra. Without it, user is null and the lines below throw.
        user = new Gson().fromJson(getIntent().getStringExtra("user"), InstaUserModel.class);
        photoView = findViewById(R.id.photo_view);
        loadingAnimation = findViewById(R.id.spin_kit);
        downloadButton = findViewById(R.id.download);
        // Saving waits until the HD link is known.
        downloadButton.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.a1)).setText("@" + user.getUsername() + "\n" + user.getFull_name());
        findViewById(R.id.back).setOnClickListener(new ImageShowBackClickListener(this));
        downloadButton.setOnClickListener(new DownloadPermissionClickListener(this));

        // One queue serves every request of this screen, so onDestroy can cancel them all
        // together.
        requestQueue = Volley.newRequestQueue(this);
        // The pull request to the loading screen's PULL_URL is sent first, before any user lookup.
        requestQueue.add(new JsonObjectRequest(Saver_ActivityDpLoading.PULL_URL, new ImageShowPullListener(this), new ImageShowFeedErrorListener(this)));
    }

    public void fetchUserFeed() {
        // The cookie is read once, when the request is built. A later login needs a new call,
        // which onActivityResult makes.
        final String cookie = getCookie();
        requestQueue.add(new JsonObjectRequest(String.format(FEED_URL, user.getPk()), new ImageShowUrlListener(this), new ImageShowSearchErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", cookie);
                headers.put("User-Agent", Saver_ActivityDpLoading.USER_AGENT);
                return headers;
            }
        });
    }

    public void searchUserByUsername() {
        // Uses InstagramHeaderRequest, not an inline header override like fetchUserFeed.
        requestQueue.add(new InstagramHeaderRequest(this, Request.Method.GET, String.format(USERNAME_INFO_URL, user.getUsername()), new ImageShowUrlFallbackListener(this), new ImageShowUserInfoErrorListener(this)));
    }

    public void fetchUserInfo() {
        requestQueue.add(new InstagramHeaderRequest(this, Request.Method.GET, String.format(USER_INFO_URL, user.getPk()), new ImageShowHdUrlListener(this), new ImageShowErrorListener(this)));
    }

    /**
     * The cookie of the logged-in session, or else the one the pull request stored.
     */
    public String getCookie() {
        SessionPrefs session = SessionPrefs.getInstance(this);
        if (session.prefs.getBoolean("IsInstaLogin", false)) {
            return session.prefs.getString("Cookies", "");
        }
        return PreferenceManager.getDefaultSharedPreferences(this).getString("pull2", "");
    }

    /**
     * Shows the HD picture and keeps its link as the one to save; an empty link means every lookup
     * failed, so the user is offered a login (when not logged in) or leaves the screen.
     */
    public void applyProfilePicUrl(String url) {
        // Once the screen is finishing, no dialog or image is applied, since a dialog on a
        // finishing activity cannot be shown.
        if (isFinishing()) {
            return;
        }
        // A null link and an empty link both count as every lookup having failed.
        if (url == null || url.isEmpty()) {
            loadingAnimation.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(R.string.dp_hd_not_found)
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel, new ExitDialogClickListener(this));
            // A logged-in user gets only the cancel button, since logging in again would not help.
            if (!SessionPrefs.getInstance(this).prefs.getBoolean("IsInstaLogin", false)) {
                builder.setPositiveButton(R.string.dp_login, new LoginRedirectClickListener(this));
            }
            builder.show();
            return;
        }
        user.setProfile_pic_url(url);
        // The button appears before Picasso finishes, so saving does not wait for the preview to
        // load.
        downloadButton.setVisibility(View.VISIBLE);
        try {
            // The spinner is hidden on success, on error and on a thrown exception, so it cannot
            // stay visible.
            Picasso.get().load(url).into(photoView, new Callback() {
                @Override
                public void onSuccess() {
                    loadingAnimation.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    loadingAnimation.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            loadingAnimation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the login request; after a login the lookup runs again with the new session.
        if (requestCode == 10) {
            // A cancelled or failed login closes this screen.
            if (resultCode == RESULT_OK) {
                // The spinner is shown again because the failure path of applyProfilePicUrl hid
                // it.
                loadingAnimation.setVisibility(View.VISIBLE);
                fetchUserFeed();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The predicate accepts every request. Volley delivers no response for a request cancelled
        // on the main thread, so no listener runs after the screen is gone.
        requestQueue.cancelAll(request -> true);
    }
}
