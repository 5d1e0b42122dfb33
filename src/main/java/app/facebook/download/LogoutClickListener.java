/*
 * Dialog button handler that logs the user out. It clears the login flag and the stored cookie,
 * token, session and user values in the shared preferences, then updates the owner fragment's
 * toggle and list views to match, and finally cancels the dialog.
 */
package app.facebook.download;

import android.content.DialogInterface;
import android.view.View;

import com.meldelio.postdownloader.R;

import app.prefs.SessionPrefs;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final InstaDownloadFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InstaDownloadFragment owner = this.owner;
        SessionPrefs.getInstance(owner.context).setBoolean("IsInstaLogin", Boolean.FALSE);
        // Each value is overwritten with an empty string rather than removed, and each write is
        // applied asynchronously through its own editor.
        SessionPrefs.getInstance(owner.context).prefs.edit().putString("Cookies", "").apply();
        SessionPrefs.getInstance(owner.context).prefs.edit().putString("csrf", "").apply();
        SessionPrefs.getInstance(owner.context).prefs.edit().putString("session_id", "").apply();
        SessionPrefs.getInstance(owner.context).prefs.edit().putString("user_id", "").apply();
        // The flag is read back from preferences so the view state below follows what is stored.
        boolean isLogin = SessionPrefs.getInstance(owner.context).prefs.getBoolean("IsInstaLogin", false);
        if (isLogin) {
            owner.loginSwitch.setImageDrawable(owner.getResources().getDrawable(R.drawable.ic_toggle_button_on_01));
            owner.storiesList.setVisibility(View.VISIBLE);
        } else {
            // Logged-out state: toggle off, both lists hidden and the login prompt shown again.
            owner.loginSwitch.setImageDrawable(owner.getResources().getDrawable(R.drawable.ic_toggle_button_off_01));
            owner.userList.setVisibility(View.GONE);
            owner.storiesList.setVisibility(View.GONE);
            owner.storiesLabel.setText(owner.context.getResources().getText(R.string.view_stories));
            owner.loginIcon.setVisibility(View.VISIBLE);
            owner.loginLayout.setVisibility(View.VISIBLE);
        }
        dialog.cancel();
    }

    public LogoutClickListener(InstaDownloadFragment owner) {
        this.owner = owner;
    }
}
