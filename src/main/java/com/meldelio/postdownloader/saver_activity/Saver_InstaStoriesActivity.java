/*
 * Shows the logged-in Instagram user's story tray and, for a chosen user, that user's stories.
 * onCreate binds the views, makes sure the shared InstaApiClient exists and points it at this
 * screen, then calls showLoginState, which reads IsInstaLogin from SessionPrefs and, when it is
 * true, calls loadStories. loadStories sends the tray request with a cookie built from the saved
 * user_id and session_id. TrayObserver fills the horizontal user row and storiesCallback fills the
 * three-column story grid. Both observers are disposed in onDestroy so late responses no longer
 * touch the views.
 */
package com.meldelio.postdownloader.saver_activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BackButtonClickListener;
import app.listeners.InstaLoginAuthListener;
import app.listeners.InstaLoginClickListener;
import app.listeners.InstaStoryDownloadListener;
import app.prefs.SessionPrefs;
import app.saver.core.network.InstaApiClient;
import app.saver.ui.InstagramSaverAdapter;
import app.saver.ui.TrayAdapter;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.FullDetailModel;
import com.meldelio.postdownloader.saver_model.StoryModel;
import com.meldelio.postdownloader.saver_model.TrayModel;

import java.util.ArrayList;

import io.reactivex.observers.DisposableObserver;

/**
 * Instagram stories of the logged-in user's tray: the users with a story, and the stories of the
 * chosen user, each downloadable. Logged out, it offers the Instagram login.
 */
public class Saver_InstaStoriesActivity extends AppCompatActivity {
    public static int counter = 0;
    public static int state = 0;

    public Switch loginSwitch;
    public TextView loginText;
    /* tray users */
    public RecyclerView usersList;
    /* stories of the chosen user */
    public RecyclerView storiesList;
    public View loginButton;
    public View loggedOutLayout;
    public View loadingView;
    public TextView noDataText;
    public InstaApiClient storiesClient;
    public TrayAdapter trayAdapter;
    public InstagramSaverAdapter storyAdapter;
    /**
     * One observer per request kind, reused for every load; InstaApiClient forwards to it only
     * while it is not disposed.
     */
    public final TrayObserver trayCallback = new TrayObserver(this);

    /**
     * Fills the story grid from getReel_feed().getItems(); each of its callbacks hides the loading
     * view, so it goes away after a result, an error or completion.
     */
    public final DisposableObserver<FullDetailModel> storiesCallback = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onNext(FullDetailModel fullDetailModel) {
            loadingView.setVisibility(View.GONE);
            storiesList.setVisibility(View.VISIBLE);
            try {
                // An empty item list shows the no-data text; a null reel_feed or item list throws
                // and is caught below, which leaves the previous adapter in place.
                noDataText.setVisibility(fullDetailModel.getReel_feed().getItems().size() != 0 ? View.GONE : View.VISIBLE);
                // A new adapter is built for each response instead of updating the old one, so
                // each chosen user's stories replace the grid.
                storyAdapter = new InstagramSaverAdapter(Saver_InstaStoriesActivity.this, fullDetailModel.getReel_feed().getItems());
                storiesList.setAdapter(storyAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            loadingView.setVisibility(View.GONE);
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            loadingView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_insta_stories);
        loginSwitch = findViewById(R.id.insta_stories_switch);
        loginText = findViewById(R.id.insta_stories_label);
        usersList = findViewById(R.id.insta_stories_users);
        storiesList = findViewById(R.id.insta_stories_list);
        loginButton = findViewById(R.id.insta_stories_login);
        loggedOutLayout = findViewById(R.id.insta_stories_logged_out);
        loadingView = findViewById(R.id.insta_stories_loading);
        noDataText = findViewById(R.id.insta_stories_nodata);

        // Users scroll sideways in a single row, while stories fill a three-column grid.
        usersList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        storiesList.setLayoutManager(new GridLayoutManager(this, 3));
        // The client is built once and shared; activity is reassigned on every create so that
        // subscribe delivers through this screen's main executor.
        if (InstaApiClient.instance == null) {
            InstaApiClient.instance = new InstaApiClient();
        }
        InstaApiClient.activity = this;
        storiesClient = InstaApiClient.instance;

        findViewById(R.id.insta_stories_back).setOnClickListener(new BackButtonClickListener(this));
        findViewById(R.id.insta_stories_login_row).setOnClickListener(new InstaLoginClickListener(this));
        loginButton.setOnClickListener(new InstaLoginAuthListener(this));
        showLoginState();
    }

    /**
     * Logged in: the tray is shown and loaded. Logged out: the login prompt stays.
     */
    public void showLoginState() {
        // Only the flag is checked here; user_id and session_id are read later in loadStories and
        // default to empty, which gives the cookie ds_user_id=; sessionid=.
        if (SessionPrefs.getInstance(this).prefs.getBoolean("IsInstaLogin", false)) {
            loginSwitch.setChecked(true);
            loginText.setText(getResources().getString(R.string.stories));
            loginButton.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.GONE);
            loadStories();
        } else {
            // When logged out, only the switch changes; the login button and prompt keep the
            // visibility the layout gave them.
            loginSwitch.setChecked(false);
        }
    }

    public void loadStories() {
        // getActiveNetworkInfo returns null when there is no network, which leads to the toast
        // branch.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            loadingView.setVisibility(View.VISIBLE);
            // Example: user_id 123 and session_id abc give the cookie ds_user_id=123;
            // sessionid=abc, and the tray arrives in trayCallback on the main thread.
            storiesClient.fetchStories(trayCallback, "ds_user_id=" + SessionPrefs.getInstance(this).prefs.getString("user_id", "") + "; sessionid=" + SessionPrefs.getInstance(this).prefs.getString("session_id", ""));
        } else {
            Toast.makeText(this, getResources().getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the login request of InstaLoginClickListener and InstaLoginAuthListener.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Running the check again after a successful login shows and loads the tray without
            // reopening the screen.
            showLoginState();
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, so a response that lands later is dropped by
        // InstaApiClient's isDisposed checks instead of reaching this screen's views.
        trayCallback.dispose();
        storiesCallback.dispose();
        super.onDestroy();
    }

    /**
     * Receives the story tray; choosing a user loads that user's stories through
     * InstaStoryDownloadListener.
     */
    public static class TrayObserver extends DisposableObserver<StoryModel> {
        public final Saver_InstaStoriesActivity activity;

        public TrayObserver(Saver_InstaStoriesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNext(StoryModel storyModel) {
            // Hidden first, so the loading view goes away even if the parsing below throws.
            activity.loadingView.setVisibility(View.GONE);
            try {
                ArrayList<TrayModel> users = new ArrayList<>();
                // Entries without a user are dropped before the adapter sees them; for example,
                // three entries with one null user give two rows.
                for (TrayModel trayModel : storyModel.getTray()) {
                    if (trayModel.getUser() != null) {
                        users.add(trayModel);
                    }
                }
                activity.usersList.setVisibility(View.VISIBLE);
                // The no-data text follows the filtered list, so a tray that holds only user-less
                // entries counts as empty.
                activity.noDataText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                // The listener is given this observer, whose public activity field leads back to
                // the screen.
                activity.trayAdapter = new TrayAdapter(activity, users, new InstaStoryDownloadListener(this));
                activity.usersList.setAdapter(activity.trayAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            activity.loadingView.setVisibility(View.GONE);
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
