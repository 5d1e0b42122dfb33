/*
 * Switches the Twitter activity's pager to page 1 and restyles both tabs so the second carries
 * postsaver_fastsaver_fb_back and the first insta_default, both with white text.
 */
package app.twitter.saver;

import android.graphics.Color;
import android.view.View;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_twitter.saver_activity.Saver_TwitterActivity;

public final class SecondTabClickListener implements View.OnClickListener {

    public final Saver_TwitterActivity activity;

    public SecondTabClickListener(Saver_TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TabPageChangeListener applies the same styling for any page other than 0, so changes to
        // one need matching changes in the other.
        activity.viewPager.setCurrentItem(1);

        // Mirrors FirstTabClickListener with the two backgrounds swapped.
        activity.firstTab.setTextColor(Color.parseColor("#ffffff"));
        activity.firstTab.setBackground(
                activity.getDrawable(R.drawable.insta_default)
        );

        activity.secondTab.setTextColor(Color.parseColor("#ffffff"));
        activity.secondTab.setBackground(
                activity.getDrawable(R.drawable.postsaver_fastsaver_fb_back)
        );
    }
}
