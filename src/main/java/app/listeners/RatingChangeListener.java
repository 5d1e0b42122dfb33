package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityExit;

/**
 * Acts on the star rating chosen on the exit screen.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Saver_ActivityExit activity;

    public RatingChangeListener(Saver_ActivityExit activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Saver_ActivityExit a = activity;
        // The float rating is truncated, so 4.5 counts as 4.
        a.ratingCount = (int) a.ratingBar.getRating();
        int ratingCount2 = a.ratingCount;
        // Ratings of one to three stars do nothing.
        if (ratingCount2 == 1 || ratingCount2 == 2 || ratingCount2 == 3) {
            return;
        }
        if (ratingCount2 == 4) {
            // Four or five stars record check_rate and open the app's store page, in the store app
            // or else on the web.
            a.rateEditor.putBoolean("check_rate", true);
            a.rateEditor.apply();
            try {
                Saver_ActivityExit a2 = a;
                a2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a2.getPackageName())));
                return;
            } catch (ActivityNotFoundException unused2) {
                a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + a.getPackageName())));
                return;
            }
        } else {
            Saver_ActivityExit a3 = a;
            if (ratingCount2 == 5) {
                a3.rateEditor.putBoolean("check_rate", true);
                a.rateEditor.apply();
                try {
                    Saver_ActivityExit a4 = a;
                    a4.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a4.getPackageName())));
                } catch (ActivityNotFoundException unused3) {
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + a.getPackageName())));
                }
            } else {
                // Reached only for ratings below one, such as zero.
                Toast.makeText(a3.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
