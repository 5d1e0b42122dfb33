/*
 * Handles a rating on the exit screen. Four or five stars mark check_rate in the shared
 * preferences and open the app's store page. One to three stars do nothing, and any other value
 * shows a "No Point" toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityExit;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Saver_ActivityExit activity;

    public RatingChangeListener(Saver_ActivityExit activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the bar's own rating instead of the callback's rating argument and truncates it,
        // so 4.5 stars count as 4 and 0.5 counts as 0.
        activity.ratingCount = (int) activity.ratingBar.getRating();
        int ratingCount = activity.ratingCount;
        // Low ratings return before any preference write, so check_rate stays as it was.
        if (ratingCount == 1 || ratingCount == 2 || ratingCount == 3) {
            return;
        }
        if (ratingCount == 4) {
            // Four or five stars record check_rate and open the app's store page, in the store app
            // or else on the web.
            activity.rateEditor.putBoolean("check_rate", true);
            activity.rateEditor.apply();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                return;
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                return;
            }
        } else {
            if (ratingCount == 5) {
                activity.rateEditor.putBoolean("check_rate", true);
                activity.rateEditor.apply();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            } else {
                // Reached for any count outside 1 to 5, such as 0 from a rating below one star.
                Toast.makeText(activity.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
