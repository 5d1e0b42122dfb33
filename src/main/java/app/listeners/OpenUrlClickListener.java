/*
 * Opens the activity's moreApp string with an ACTION_VIEW intent and lets the system pick a
 * handler. moreApp must parse to a URI that some installed app handles, or startActivity throws
 * ActivityNotFoundException.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;

/**
 * Open URL action.
 */
public final class OpenUrlClickListener implements View.OnClickListener {
    public final Saver_ActivitySetting activity;

    public OpenUrlClickListener(Saver_ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.moreApp)));
    }
}
