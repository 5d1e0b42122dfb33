package app.saver.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Starts a download of a story into the save folder as "story_<fileName>", with a blocking
 * progress dialog.
 */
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

        // Without a network only a toast is shown and no dialog or task is created.
        if (adapter.isNetworkAvailable()) {
            String str = adapter.videoModels.get(position).getUrl();
            String fileName = "story_" + adapter.videoModels.get(position).getFileName();
            String downloadPath = adapter.saveDirectory;
            LinearLayout downloadLayout = holder.downloadLayout;
            TextView textView1 = holder.downloadbtn;
            // Stored on the adapter so ProgressListener and the status callback can update and
            // close it; a second click replaces the reference.
            adapter.progressDialog = new ProgressDialog(adapter.context);
            adapter.progressDialog.setMessage("Downloading...");
            adapter.progressDialog.setCancelable(false);
            adapter.progressDialog.show();



            com.downloader.request.DownloadRequestBuilder request = new com.downloader.request.DownloadRequestBuilder(str, downloadPath, fileName);
            com.downloader.request.DownloadRequest task = request.build();
            task.setOnStartOrResumeListener(NoOpStartListener.INSTANCE);
            task.setOnPauseListener(NoOpPauseListener.INSTANCE);
            task.setOnProgressListener(new ProgressListener(adapter));
            task.start(new DownloadStatusCallback(adapter, downloadLayout, textView1));
        } else {
            Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
