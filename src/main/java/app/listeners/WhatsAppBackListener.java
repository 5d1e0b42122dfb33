/*
 * Back button on the WhatsApp status screen; it calls the activity's onBackPressed, so it behaves
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_WhatsAppStatusActivity;

public final class WhatsAppBackListener  implements View.OnClickListener {
    public final Saver_WhatsAppStatusActivity activity;

    public WhatsAppBackListener(Saver_WhatsAppStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { this.activity.onBackPressed(); }
}
