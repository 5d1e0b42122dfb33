/*
 * Button click handler that slides open a navigation drawer. It keeps the DrawerLayout and the
 * menu panel passed in at construction and opens that panel on each tap.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * DrawerOpenListener.java — Drawer button for Saver_SecondMainActivity.
 */
public final class DrawerOpenListener implements View.OnClickListener {


    public final DrawerLayout drawerLayout;
    public final LinearLayout menuLayout;

    public DrawerOpenListener(DrawerLayout drawerLayout, LinearLayout menuLayout) {
        this.drawerLayout = drawerLayout;
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = Saver_SecondMainActivity.rateDialog;
        // DrawerLayout rejects a view that is not one of its sliding drawers, so menuLayout must
        // be a drawer child of drawerLayout.
        drawerLayout.openDrawer(menuLayout);
    }
}
