/*
 * Switches the Twitter activity's pager to page 0 and restyles both tabs to match: the first tab
 * gets postsaver_fastsaver_fb_back and the second insta_default, both with white text.
 */
package app.twitter.saver;

import android.graphics.Color;
import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_twitter.saver_activity.Saver_TwitterActivity;

public final class FirstTabClickListener implements View.OnClickListener {

    public final Saver_TwitterActivity activity;

    public FirstTabClickListener(Saver_TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TabPageChangeListener applies the same styling for page 0, so the two must be kept in
        // step.
        activity.viewPager.setCurrentItem(0);

        activity.firstTab.setTextColor(Color.parseColor("#ffffff"));
        activity.firstTab.setBackground(
                activity.getDrawable(R.drawable.postsaver_fastsaver_fb_back)
        );

        activity.secondTab.setTextColor(Color.parseColor("#ffffff"));
        activity.secondTab.setBackground(
                activity.getDrawable(R.drawable.insta_default)
        );
    }
}
