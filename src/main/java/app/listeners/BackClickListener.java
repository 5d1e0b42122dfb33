/*
 * Click handler that routes a tap to the creation activity's onBackPressed, so the button acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;

public final class BackClickListener implements View.OnClickListener {
    public final Saver_MyCreationActivity activity;

    public BackClickListener(Saver_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
