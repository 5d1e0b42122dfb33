/*
 * Download start-or-resume callback that builds a non-cancelable progress dialog from a layout and
 * shows it. It stores the dialog, its seek bar and its text view in the fragment's fields so other
 * fragment code can reach them. Nothing happens when the fragment's context is null.
 */
package app.facebook.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.meldelio.postdownloader.R;

public final class ProgressDialogStartListener implements com.downloader.OnStartOrResumeListener {
    public final FbVideoFragment fragment;

    public ProgressDialogStartListener(FbVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartOrResume() {
        Context context = this.fragment.context;
        if (context != null) {
            // Each start or resume builds a new dialog and replaces the fragment's previous
            // reference.
            this.fragment.progressDialog = new Dialog(context);
            this.fragment.progressDialog.setContentView(R.layout.postsaver_fastsaver_dialog_fb_download_progress);
            // A transparent window background lets the layout's own background show, and the
            // window is then stretched to full width.
            this.fragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            this.fragment.progressDialog.setCancelable(false);
            this.fragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.fragment.downloadProgress = this.fragment.progressDialog.findViewById(R.id.seekbar);
            this.fragment.progressText = this.fragment.progressDialog.findViewById(R.id.tv_prog);

            try {
                // Showing a dialog for a finishing activity fails, so the show is skipped then.
                // requireActivity throws when the fragment is detached, and the catch only logs
                // it.
                if (!this.fragment.requireActivity().isFinishing() && this.fragment.progressDialog != null && !this.fragment.progressDialog.isShowing()) {
                    this.fragment.progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
