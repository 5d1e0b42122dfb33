/*
 * Binds a list of stories into cards with a thumbnail, a play icon for videos, and either a
 * download button or a downloaded marker. Each bind checks saveDirectory for a file named story_
 * plus the story's file name to choose between the button and the marker. It also attaches click
 * listeners that carry the adapter and the bound position. The public progressDialog field lets
 * download callbacks such as DownloadStatusCallback close the dialog opened for a download.
 */
package app.saver.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.StoryResModel;

import java.io.File;
import java.util.ArrayList;

public class FacebookSaverAdapter extends RecyclerView.Adapter {
    /**
     * The folder under external storage where saved copies are looked up, for example
     * <root>/Download/VideoPostDownloader/Facebook/.
     */
    public final String saveDirectory;
    public Context context;
    /**
     * Never assigned in this class; DownloadStatusCallback reads it and null-checks it before
     * dismissing.
     */
    public ProgressDialog progressDialog;
    public ArrayList<StoryResModel> stories;

    public class FbSaverViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout downloadLayout;
        public TextView downloadButton;
        public ImageView playIcon;
        public ImageView thumbnail;
        public ImageView shareButton;
        public ImageView deleteButton;

        public FbSaverViewHolder(View view) {
            super(view);
            this.downloadButton = view.findViewById(R.id.tv_download);
            this.thumbnail = view.findViewById(R.id.pcw);
            this.playIcon = view.findViewById(R.id.iv_play);
            this.downloadLayout = view.findViewById(R.id.ll_download_show);
            this.shareButton = view.findViewById(R.id.share);
            this.deleteButton = view.findViewById(R.id.delete);
        }
    }

    public FacebookSaverAdapter(Context context, ArrayList<StoryResModel> stories) {
        this.saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Facebook/";
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Whatsapp Story/Facebook_Saver");
        this.context = context;
        this.stories = stories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FbSaverViewHolder(LayoutInflater.from(this.context).inflate(R.layout.postsaver_fastsaver_items_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FbSaverViewHolder fbSaverViewHolder = (FbSaverViewHolder) holder;
        try {
            // Any file name containing ".mp4" is treated as a video and gets the play icon. A
            // failure here is only logged, so the rest of the bind still runs.
            if (this.stories.get(position).getFileName().contains(".mp4")) {
                fbSaverViewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                fbSaverViewHolder.playIcon.setVisibility(View.GONE);
            }
            Glide.with(this.context).load(this.stories.get(position).getUrl()).into(fbSaverViewHolder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A story named a.mp4 counts as downloaded when saveDirectory/story_a.mp4 exists. The
            // check runs on every bind, so rebinding refreshes the state after a download or
            // delete.
            if (new File(this.saveDirectory, "story_" + this.stories.get(position).getFileName()).exists()) {
                fbSaverViewHolder.downloadLayout.setVisibility(View.VISIBLE);
                fbSaverViewHolder.downloadButton.setVisibility(View.GONE);
            } else {
                fbSaverViewHolder.downloadLayout.setVisibility(View.GONE);
                fbSaverViewHolder.downloadButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each listener captures position at bind time, so it stays correct only while the list is
        // unchanged or rebound.
        fbSaverViewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, position, fbSaverViewHolder));
        fbSaverViewHolder.shareButton.setOnClickListener(new FbStoryShareListener(this, position));
        fbSaverViewHolder.deleteButton.setOnClickListener(new DeleteDialogListener(this, position, fbSaverViewHolder));
        fbSaverViewHolder.itemView.setOnClickListener(new PreviewClickListener(this, position));
    }

    /**
     * True only when there is an active network and it reports itself connected.
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return stories == null ? 0 : stories.size();
    }
}
