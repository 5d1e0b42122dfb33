/*
 * Click handler that routes a tap to the direct chat activity's onBackPressed, so the button acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_DirectChatActivity;

public final class DirectChatBackListener implements View.OnClickListener {
    public final Saver_DirectChatActivity activity;

    public DirectChatBackListener(Saver_DirectChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
