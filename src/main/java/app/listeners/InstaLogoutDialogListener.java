/*
 * Logs the user out of the stories screen. It sets IsInstaLogin to false and blanks the stored
 * Cookies, csrf, session_id and user_id strings. It then reads the flag back to decide the switch
 * and view state, and cancels the dialog last.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.prefs.SessionPrefs;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_InstaStoriesActivity;

/**
 * Clears the stored Instagram session and updates the login views.
 */
public final class InstaLogoutDialogListener implements DialogInterface.OnClickListener {
    public final Saver_InstaStoriesActivity activity;

    public InstaLogoutDialogListener(Saver_InstaStoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        SessionPrefs.getInstance(activity).setBoolean("IsInstaLogin", false);
        // Each key gets its own editor and apply call, so the writes are queued asynchronously in
        // this order instead of being committed together.
        SessionPrefs.getInstance(activity).prefs.edit().putString("Cookies", "").apply();
        SessionPrefs.getInstance(activity).prefs.edit().putString("csrf", "").apply();
        SessionPrefs.getInstance(activity).prefs.edit().putString("session_id", "").apply();
        SessionPrefs.getInstance(activity).prefs.edit().putString("user_id", "").apply();
        // Reading the flag back ties the views to what SessionPrefs now reports. A true value only
        // keeps the switch checked. A false value resets the whole logged-out view.
        if (SessionPrefs.getInstance(activity).prefs.getBoolean("IsInstaLogin", false)) {
            activity.loginSwitch.setChecked(true);
        } else {
            // Logged-out state: the user and story lists are hidden, and the prompt text, login
            // button and logged-out layout are shown.
            activity.loginSwitch.setChecked(false);
            activity.usersList.setVisibility(View.GONE);
            activity.storiesList.setVisibility(View.GONE);
            activity.loginText.setText(activity.getResources().getText(R.string.view_stories));
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.loggedOutLayout.setVisibility(View.VISIBLE);
        }
        dialog.cancel();
    }
}
