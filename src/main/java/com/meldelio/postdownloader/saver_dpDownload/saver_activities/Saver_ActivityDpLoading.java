/*
 * Instagram user search for the search extra. onCreate builds the list adapter over the shared
 * users list and queues the pull request. Each fetch method only queues one request and names the
 * listeners that take its result or its failure, and those listeners pick the next step.
 * ensureLoggedIn ends the chain, a login result restarts it at the cookie search, and onDestroy
 * cancels anything pending.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.handler.LoadingActivityHolder;
import app.handler.LoadingBackClickListener;
import app.handler.LoadingDialogClickListener;
import app.handler.LoadingErrorListener;
import app.handler.LoadingFailureListener;
import app.handler.LoadingLoginClickListener;
import app.handler.LoadingPullListener;
import app.handler.LoadingReloadListener;
import app.handler.LoadingRetryListener;
import app.handler.UsersJsonObjectLoadListener;
import app.handler.UsersJsonStringFallbackListener;
import app.handler.UsersJsonStringLoadListener;
import app.prefs.SessionPrefs;
import app.saver.adapters.UserSearchAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_models.InstaUserModel;
import com.meldelio.postdownloader.saver_dpDownload.saver_utils.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches Instagram users for the "search" extra and lists them. Each request falls back to the
 * next one on failure: pull, search with cookie, search by query, user profile search, and last
 * the login check.
 */
public class Saver_ActivityDpLoading extends AppCompatActivity {

    /**
     * PULL_URL and USER_AGENT are also used by the HD picture screen.
     */
    public static final String PULL_URL = "https://backend.example/DemoPublisher/AllVideoDownloader/DpDownloader/pull.json";
    /**
     * The search string is appended to the end of both search URLs.
     */
    public static final String SEARCH_URL = "https://www.instagram.com/web/search/topsearch/?context=blended&query=";
    public static final String PROFILE_SEARCH_URL = "https://i.instagram.com/web/search/topsearch/?context=user&query=";
    /**
     * Sent together with the Cookie header, here and in the HD picture screen.
     */
    public static final String USER_AGENT = "Instagram 155.0.0.37.107 Android (23/6.0.1; 640dpi; 1440x2560; samsung; SM-G935F; hero2lte; samsungexynos8890; en_US)";

    /**
     * The adapter is built over this list, so results must go into this same object for the
     * adapter to show them.
     */
    public final List<InstaUserModel> users = new ArrayList<>();
    public UserSearchAdapter adapter;
    public View loadingAnimation;
    public View statusText;
    public String search;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_dp_loading);
        search = getIntent().getStringExtra("search");
        // A missing extra becomes an empty query. Otherwise the string concatenation would append
        // the text null to the URL.
        if (search == null) {
            search = "";
        }
        loadingAnimation = findViewById(R.id.spin_kit);
        statusText = findViewById(R.id.tvLoading);
        findViewById(R.id.back).setOnClickListener(new LoadingBackClickListener(this));

        adapter = new UserSearchAdapter(users);
        // The adapter's click listener reaches this screen through the holder.
        adapter.activityHolder = new LoadingActivityHolder(this);
        RecyclerView userList = findViewById(R.id.recyclerView);
        userList.setLayoutManager(new LinearLayoutManagerWrapper(this));
        userList.setAdapter(adapter);

        requestQueue = Volley.newRequestQueue(this);
        // First step of the chain. LoadingRetryListener takes its failure.
        requestQueue.add(new JsonObjectRequest(PULL_URL, new LoadingPullListener(this), new LoadingRetryListener(this)));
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

    public void fetchSearchResultsWithCookie() {
        // The cookie is captured once, when the request is built, so each call picks up the
        // current session.
        final String cookie = getCookie();
        requestQueue.add(new StringRequest(Request.Method.GET, SEARCH_URL + search, new UsersJsonStringLoadListener(this), new LoadingErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", cookie);
                headers.put("User-Agent", USER_AGENT);
                return headers;
            }
        });
    }

    public void fetchUserByQuery() {
        // Sent with Volley's default headers, with no cookie or user agent.
        requestQueue.add(new JsonObjectRequest(SEARCH_URL + search, new UsersJsonObjectLoadListener(this), new LoadingFailureListener(this)));
    }

    public void fetchUserProfile() {
        requestQueue.add(new StringRequest(Request.Method.GET, PROFILE_SEARCH_URL + search, new UsersJsonStringFallbackListener(this), new LoadingReloadListener(this)));
    }

    /**
     * Asks for an Instagram login when there is no session; with one, the search simply ends.
     */
    public void ensureLoggedIn() {
        // The spinner and status text are hidden on both the login-needed path and the
        // already-logged-in path.
        loadingAnimation.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        // The nodata view appears only if no user was found, so any results already listed stay
        // visible.
        if (users.isEmpty()) {
            findViewById(R.id.nodata).setVisibility(View.VISIBLE);
        }
        // Nothing is shown on a finishing screen. A logged-in session also ends here, with no
        // dialog.
        if (isFinishing() || SessionPrefs.getInstance(this).prefs.getBoolean("IsInstaLogin", false)) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.dp_login_needed)
                .setCancelable(false)
                .setPositiveButton(R.string.dp_login, new LoadingLoginClickListener(this))
                .setNegativeButton(R.string.cancel, new LoadingDialogClickListener(this))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the login request; after a login the search runs again with the new session.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // The no-data state from the earlier try is cleared before the spinners return.
            findViewById(R.id.nodata).setVisibility(View.GONE);
            loadingAnimation.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            fetchSearchResultsWithCookie();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The predicate accepts every request, so nothing pending can reach a listener after the
        // screen is destroyed.
        requestQueue.cancelAll(request -> true);
    }
}
