/*
 * Drawer menu item handler that opens the my-status screen from the second main activity and then
 * closes the drawer panel it was given.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

import java.util.Objects;

public final class MyStatusDrawerClickListener implements View.OnClickListener {
    public final Saver_SecondMainActivity activity;
    /**
     * closeDrawer needs the drawer child view itself, so the menu layout is kept alongside the
     * drawer layout.
     */
    public final DrawerLayout drawerLayout;
    public final LinearLayout menuLayout;

    public MyStatusDrawerClickListener(Saver_SecondMainActivity activity, DrawerLayout drawerLayout, LinearLayout menuLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, Saver_MyStatusActivity.class));
        // The drawer closes after the start call, even though the new screen is already on its
        // way.
        drawerLayout.closeDrawer(menuLayout);
    }
}
