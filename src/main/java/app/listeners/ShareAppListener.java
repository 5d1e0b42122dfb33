/*
 * Share App drawer item on Saver_SecondMainActivity; it sends a plain-text ACTION_SEND
 * recommendation through a chooser, then closes the drawer.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import outline.Helpers;

import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;

/**
 * ShareAppListener.java — Share App drawer item in Saver_SecondMainActivity.
 */
public final class ShareAppListener implements View.OnClickListener {


    public final Saver_SecondMainActivity activity;
    public final DrawerLayout drawerLayout;
    public final LinearLayout menuLayout;

    public ShareAppListener(Saver_SecondMainActivity activity, DrawerLayout drawerLayout, LinearLayout menuLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Video Downloder");
        // Helpers.concat gets the greeting, the store listing URL prefix, a hard-coded package id
        // and trailing newlines. The id is a literal here, while ShareClickListener reads
        // getPackageName.
        intent.putExtra("android.intent.extra.TEXT", Helpers.concat("\nLet me recommend you this application\n\n", "https://play.google.com/store/apps/details?id=", "com.meldelio.postdownloader", "\n\n"));
        // createChooser shows the app picker on each share instead of using a remembered default.
        activity.startActivity(Intent.createChooser(intent, "choose one"));
        // The menu view must be a drawer child of drawerLayout for closeDrawer to accept it.
        drawerLayout.closeDrawer(menuLayout);
    }
}
