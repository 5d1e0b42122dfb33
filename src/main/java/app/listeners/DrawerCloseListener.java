package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

// Closes the side drawer.
public final class DrawerCloseListener implements View.OnClickListener {

    /**
     * The drawer is closed from its drawerMenu child view, which must be a drawer child of this
     * DrawerLayout.
     */
    public final DrawerLayout drawer;
    public final LinearLayout drawerMenu;

    public DrawerCloseListener(DrawerLayout drawer, LinearLayout drawerMenu) {
        this.drawer = drawer;
        this.drawerMenu = drawerMenu;
    }

    @Override
    public void onClick(View v) {
        drawer.closeDrawer(drawerMenu);
    }
}
