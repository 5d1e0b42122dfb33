/*
 * Exit confirmation screen that can also show a star rating. The "no" and "exit" buttons and the
 * rating bar each hand this activity to a listener class. The star row is hidden whenever the
 * "rate" preferences hold check_rate as true, and onResume repeats that check so a flag set while
 * the screen was hidden takes effect on return.
 */
package com.meldelio.postdownloader.saver_activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import app.listeners.BackPressListener;
import app.listeners.ExitClickListener;
import app.listeners.RatingChangeListener;

import com.meldelio.postdownloader.R;

import androidx.appcompat.app.AppCompatActivity;

public class Saver_ActivityExit extends AppCompatActivity {
    public int ratingCount;

    public RatingBar ratingBar;
    public SharedPreferences ratePrefs;
    public SharedPreferences.Editor rateEditor;
    public LinearLayout starLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_activity_exit);
        ratePrefs = getSharedPreferences("rate", MODE_PRIVATE);
        // The editor is created once from ratePrefs and kept for the life of the activity.
        rateEditor = ratePrefs.edit();
        ratingBar = findViewById(R.id.ratestar);
        starLayout = findViewById(R.id.ll_star);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // check_rate defaults to false, so the star row stays visible until the flag is written.
        if (ratePrefs.getBoolean("check_rate",false))
        {
            starLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.no).setOnClickListener(new BackPressListener(this));

        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen; it does not call the listeners wired to the buttons.
        finish();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        if (ratePrefs.getBoolean("check_rate",false))
        {
            starLayout.setVisibility(View.GONE);
        }
    }
}
