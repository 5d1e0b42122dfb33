/*
 * Starts downloading a story into the adapter's save directory when the row's download button is
 * tapped, or shows a toast when there is no network. The progress dialog is stored on the adapter
 * so that ProgressListener can rewrite its message as bytes arrive. The row's layout and button go
 * to DownloadStatusCallback.
 */
package app.saver.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class DownloadClickListener implements View.OnClickListener {
    public final FacebookSaverAdapter adapter;
    public final int position;
    public final FacebookSaverAdapter.FbSaverViewHolder holder;

    public DownloadClickListener(FacebookSaverAdapter adapter, int position, FacebookSaverAdapter.FbSaverViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        if (adapter.isNetworkAvailable()) {
            String url = adapter.stories.get(position).getUrl();
            // The saved name is "story_" plus the story's file name, so "abc.mp4" is saved as
            // "story_abc.mp4". The delete, share and preview listeners rebuild the same name to
            // find the file.
            String fileName = "story_" + adapter.stories.get(position).getFileName();
            String downloadPath = adapter.saveDirectory;
            LinearLayout downloadLayout = holder.downloadLayout;
            TextView downloadButton = holder.downloadButton;
            // This replaces any earlier dialog held by the adapter, and it cannot be cancelled, so
            // it stays up while the download runs.
            adapter.progressDialog = new ProgressDialog(adapter.context);
            adapter.progressDialog.setMessage("Downloading...");
            adapter.progressDialog.setCancelable(false);
            adapter.progressDialog.show();



            com.downloader.request.DownloadRequestBuilder requestBuilder = new com.downloader.request.DownloadRequestBuilder(url, downloadPath, fileName);
            com.downloader.request.DownloadRequest request = requestBuilder.build();
            // Start and resume events need no handling here.
            request.setOnStartOrResumeListener(NoOpStartListener.INSTANCE);
            request.setOnPauseListener(NoOpPauseListener.INSTANCE);
            request.setOnProgressListener(new ProgressListener(adapter));
            request.start(new DownloadStatusCallback(adapter, downloadLayout, downloadButton));
        } else {
            Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
