package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

// Opens the side drawer.
public final class DrawerOpenListener implements View.OnClickListener {

    /**
     * The drawer is opened from its drawerMenu child view, which must be a drawer child of this
     * DrawerLayout.
     */
    public final DrawerLayout drawer;
    public final LinearLayout drawerMenu;

    public DrawerOpenListener(DrawerLayout drawer, LinearLayout drawerMenu) {
        this.drawer = drawer;
        this.drawerMenu = drawerMenu;
    }

    @Override
    public void onClick(View v) {
        drawer.closeDrawer(drawerMenu);
    }
}
