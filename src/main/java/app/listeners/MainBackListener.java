/*
 * Back button on the main screen; it calls the activity's onBackPressed, so it behaves like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;

public final class MainBackListener   implements  View.OnClickListener{
    public final Saver_MainActivity activity;

    public MainBackListener(Saver_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) { this.activity.onBackPressed(); }
}
