/*
 * Shows one user's profile picture in a zoomable view, with the user passed in as a JSON string in
 * the "user" extra and decoded by Gson into an InstaUserModel. onCreate hides the action bar and
 * makes sure the shared Room database exists. It then starts a Picasso load whose callback drives
 * the spinner, loading text and retry button, and hands the back, retry and open buttons to
 * listener objects that receive this activity.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import app.handler.LowQualityOpenClickListener;
import app.handler.RetryImageClickListener;
import app.handler.BackClickListener;
import app.handler.ImageLoadStatusCallback;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_database.DatabaseApp;
import com.meldelio.postdownloader.saver_dpDownload.saver_models.InstaUserModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public class Saver_ActivityLowQuality extends AppCompatActivity {

    public InstaUserModel user;
    /**
     * Set in onCreate to the most recently created activity and never cleared here, so it can
     * outlive the screen it points to.
     */
    public static Saver_ActivityLowQuality instance;
    public DatabaseApp database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_low_quality);

        instance = this;
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // user is only assigned when extras exist.
        if (getIntent().getExtras() != null) {
            String profile = getIntent().getExtras().getString("user");
            user = new Gson().fromJson(profile,InstaUserModel.class);
        }

        // Build the shared database only once
        if (DatabaseApp.instance == null) {
            // The file name is "instadp". With destructive fallback, a schema version mismatch in
            // either direction drops and recreates the tables instead of failing.
            // allowMainThreadQueries lets DAO calls run on the UI thread.
            RoomDatabase.Builder<DatabaseApp> builder = Room.databaseBuilder(getApplicationContext(), DatabaseApp.class, "instadp");
            builder.fallbackToDestructiveMigration();
            builder.fallbackToDestructiveMigrationOnDowngrade();
            builder.allowMainThreadQueries();
            DatabaseApp.instance = builder.build();
        }
        database = DatabaseApp.instance;

        SpinKitView spinKitView = findViewById(R.id.spin_kit);
        PhotoView photoView = findViewById(R.id.photo_view);
        TextView tvLoading = findViewById(R.id.tvLoading);
        Button btnRetry =findViewById(R.id.btnRetry);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        try{
            // Anything thrown while starting the load is swallowed. Results that arrive later go
            // to ImageLoadStatusCallback instead.
            Picasso.get().load(user.getProfile_pic_url()).into(photoView, new ImageLoadStatusCallback(this,spinKitView,tvLoading,btnRetry));
        }catch (Exception e){
            // image loading failures are ignored here
        }

        // The retry listener gets the same views as the first load, so it can reset the spinner
        // and text and load into the same PhotoView.
        btnRetry.setOnClickListener(new RetryImageClickListener(this,btnRetry,tvLoading, spinKitView,  photoView));
        ((TextView)findViewById(R.id.a1)) .setText("@"+user.getUsername()+"\n"+user.getFull_name());

        findViewById(R.id.button).setOnClickListener(new LowQualityOpenClickListener(this));



        }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity.
        this.finish();
    }
}
