package com.status.app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * Submit button of the home screen's rate dialog: four or five stars record check_rate and open the
 * app's store page, as the exit screen's rating does; the dialog then closes.
 */
public final class RateUsSubmitListener implements View.OnClickListener {
    public final Saver_SecondMainActivity activity;

    public RateUsSubmitListener(Saver_SecondMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        submit(activity, Saver_SecondMainActivity.rateDialog);
    }

    /** The rule of both rate dialogs; the settings screen's listener hands on to it. */
    public static void submit(Activity activity, Dialog dialog) {
        RatingBar ratingBar = dialog.findViewById(R.id.ratestar);
        // The float rating is truncated, so 4.5 counts as 4.
        int ratingCount = (int) ratingBar.getRating();
        if (ratingCount < 1) {
            // Nothing chosen yet: the dialog stays open.
            Toast.makeText(activity.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        if (ratingCount >= 4) {
            activity.getSharedPreferences("rate", Activity.MODE_PRIVATE).edit().putBoolean("check_rate", true).apply();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException notFound) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        }
    }
}
