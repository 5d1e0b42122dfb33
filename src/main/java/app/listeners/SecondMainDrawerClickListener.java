/*
 * Drawer menu item handler that shows the static rate dialog kept on the second main activity
 * class, then closes the drawer panel.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

import java.util.Objects;

public final class SecondMainDrawerClickListener implements View.OnClickListener {
    public final Saver_SecondMainActivity activity;
    public final DrawerLayout drawerLayout;
    public final LinearLayout menuLayout;

    public SecondMainDrawerClickListener(Saver_SecondMainActivity activity, DrawerLayout drawerLayout, LinearLayout menuLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // The checks avoid calling show on a dialog that is already open, and avoid showing a
        // window for an activity that is finishing.
        if (!Saver_SecondMainActivity.rateDialog.isShowing() && !activity.isFinishing()) {
            Saver_SecondMainActivity.rateDialog.show();
        }
        // The drawer closes whether or not the dialog was shown.
        drawerLayout.closeDrawer(menuLayout);
    }
}
