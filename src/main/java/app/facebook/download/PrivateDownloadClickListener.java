/*
 * Private-download button handler. If the "IsInstaLogin" session flag is true, it builds a
 * yes/cancel alert titled with the private-media question: yes runs LogoutClickListener and cancel
 * only closes the alert. If the flag is false or missing, it sends the user straight to
 * Saver_ActivityLoginAuth with request code 100.
 */
package app.facebook.download;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.prefs.SessionPrefs;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

public final class PrivateDownloadClickListener implements View.OnClickListener {
    public final InstaDownloadFragment fragment;

    public PrivateDownloadClickListener(InstaDownloadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        InstaDownloadFragment fragment = this.fragment;
        if (SessionPrefs.getInstance(fragment.context).prefs.getBoolean("IsInstaLogin", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setPositiveButton(fragment.getResources().getString(R.string.yes), new LogoutClickListener(fragment));
            builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), CancelDialogClickListener.INSTANCE);
            AlertDialog create = builder.create();
            create.setTitle(fragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            try {
                // The alert is shown only while the activity is alive. getActivity returns null
                // after detach, and the resulting exception is caught and printed.
                if (!fragment.getActivity().isFinishing()) {
                    create.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fragment.startActivityForResult(new Intent(fragment.context, Saver_ActivityLoginAuth.class), 100);
        }
    }
}
