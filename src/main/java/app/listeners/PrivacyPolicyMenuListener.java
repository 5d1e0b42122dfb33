/*
 * Drawer item on Saver_SecondMainActivity that starts PrivacyPolicy_Activity and then closes the
 * drawer holding the menu, on every click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.meldelio.postdownloader.PrivacyPolicy_Activity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * PrivacyPolicyMenuListener.java — Privacy Policy drawer item in Saver_SecondMainActivity.
 */
public final class PrivacyPolicyMenuListener implements View.OnClickListener {


    public final Saver_SecondMainActivity activity;
    public final DrawerLayout drawerLayout;
    /**
     * This is the view passed to closeDrawer, so it must be a drawer child of drawerLayout, or
     * DrawerLayout throws IllegalArgumentException.
     */
    public final LinearLayout menuLayout;

    public PrivacyPolicyMenuListener(Saver_SecondMainActivity activity, DrawerLayout drawerLayout, LinearLayout menuLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivacyPolicy_Activity.class));
        drawerLayout.closeDrawer(menuLayout);
    }
}
