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
            String str = adapter.items.get(position).getUrl();
            String fileName = "story_" + adapter.items.get(position).getFileName();
            String downloadPath = adapter.saveDirectory;
            LinearLayout downloadLayout = holder.downloadLayout;
            TextView textView1 = holder.nameText;
            // Stored on the adapter so ProgressListener and the status callback can update and
            // close it; a second click replaces the reference.
            adapter.progressDialog = new ProgressDialog(adapter.context);
            adapter.progressDialog.setMessage("Downloading...");
            adapter.progressDialog.setCancelable(false);
            adapter.progressDialog.show();



            c.f.n.d_2 request = new c.f.n.d_2(str, downloadPath, fileName);
            c.f.n.a task = new c.f.n.a(request);
            task.m = NoOpStartListener.INSTANCE;
            task.n = NoOpPauseListener2.INSTANCE;
            task.k = new ProgressListener(adapter);
            task.d(new DownloadStatusCallback(adapter, downloadLayout, textView1));
        } else {
            Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
