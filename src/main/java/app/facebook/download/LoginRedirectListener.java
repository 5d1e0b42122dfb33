/*
 * Click handler that closes the fragment's loginDialog and opens Saver_ActivityLoginAuth for a
 * result with request code 100. loginDialog must already be set, or dismiss throws.
 */
package app.facebook.download;

import android.content.Intent;
import android.view.View;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

public final class LoginRedirectListener implements View.OnClickListener {
    public final InstaDownloadFragment fragment;

    public LoginRedirectListener(InstaDownloadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        InstaDownloadFragment fragment = this.fragment;
        fragment.loginDialog.dismiss();
        fragment.startActivityForResult(new Intent(fragment.requireActivity(), Saver_ActivityLoginAuth.class), 100);
    }
}
