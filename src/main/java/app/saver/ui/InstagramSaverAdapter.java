/*
 * Shows story items as cards with a thumbnail, a play icon for videos, and either a download
 * button or a downloaded marker, and downloads a story on request. On each bind, the item's media
 * type and id give the expected file name in saveDirectory, and that file's existence sets the
 * marker. Per-row listeners are attached that carry the item model. downloadMedia opens a progress
 * dialog held in progressDialog and starts a request whose progress listener rewrites the dialog's
 * message. On completion or error it flips the row's marker and button and closes the dialog.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.ItemModel;

import java.io.File;
import java.util.ArrayList;

public class InstagramSaverAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Replaced on each downloadMedia call that has a context; the progress listener and both
     * result callbacks reach the newest dialog through this field.
     */
    public ProgressDialog progressDialog;
    /**
     * Fixed at construction from external storage, for example
     * <root>/Download/VideoPostDownloader/Insta/; file names are joined to it with new File(dir,
     * name).
     */
    public final String saveDirectory = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Insta/");
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public final ArrayList<ItemModel> stories;

    public static class InstagramViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout downloadLayout;
        public final ImageView downloadButton;
        public final ImageView thumbnail;
        public final ImageView playIcon;
        public final ImageView shareButton;
        public final ImageView deleteButton;

        public InstagramViewHolder(View view) {
            super(view);
            this.downloadButton = view.findViewById(R.id.tv_download);
            this.thumbnail = view.findViewById(R.id.pcw);
            this.playIcon = view.findViewById(R.id.iv_play);
            this.downloadLayout = view.findViewById(R.id.ll_download_show);
            this.shareButton = view.findViewById(R.id.share);
            this.deleteButton = view.findViewById(R.id.delete);
        }
    }

    public InstagramSaverAdapter(Context context, ArrayList<ItemModel> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        InstagramViewHolder instagramViewHolder = (InstagramViewHolder) holder;
        // The listeners below hold this model rather than the index, so they stay tied to the item
        // even if rows move.
        final ItemModel itemModel = this.stories.get(position);
        try {
            // Media type 2 is treated as video, both for the play icon and for the .mp4 name check
            // below; every other type is treated as an image.
            if (itemModel.getMedia_type() == 2) {
                instagramViewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                instagramViewHolder.playIcon.setVisibility(View.GONE);
            }
            // Uses the first image candidate's URL. A missing or empty candidate list throws and
            // is only logged, leaving the thumbnail as it was.
            Glide.with(this.context).load(itemModel.getImage_versions2().getCandidates().get(0).getUrl()).into(instagramViewHolder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (itemModel.getMedia_type() == 2) {
                // For a video with id 123, the marker shows when saveDirectory/story_123.mp4
                // exists; an image looks for story_123.png instead.
                if (new File(this.saveDirectory, "story_" + itemModel.getId() + ".mp4").exists()) {
                    instagramViewHolder.downloadLayout.setVisibility(View.VISIBLE);
                    instagramViewHolder.downloadButton.setVisibility(View.GONE);
                } else {
                    instagramViewHolder.downloadLayout.setVisibility(View.GONE);
                    instagramViewHolder.downloadButton.setVisibility(View.VISIBLE);
                }
            } else if (new File(this.saveDirectory, "story_" + itemModel.getId() + ".png").exists()) {
                instagramViewHolder.downloadLayout.setVisibility(View.VISIBLE);
                instagramViewHolder.downloadButton.setVisibility(View.GONE);
            } else {
                instagramViewHolder.downloadLayout.setVisibility(View.GONE);
                instagramViewHolder.downloadButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The download, share, delete and tap listeners each capture the adapter and the model;
        // download and delete also get the holder so they can swap its views.
        instagramViewHolder.downloadButton.setOnClickListener(new StoryDownloadListener(this, itemModel, instagramViewHolder));
        instagramViewHolder.shareButton.setOnClickListener(new StoryShareIntentListener(this, itemModel));
        instagramViewHolder.deleteButton.setOnClickListener(new StoryDeleteDialogListener(this, itemModel, instagramViewHolder));
        instagramViewHolder.itemView.setOnClickListener(new StoryPlayListener(this, itemModel));
    }

    /**
     * True only when there is an active network and it reports itself connected.
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InstagramViewHolder(LayoutInflater.from(this.context).inflate(R.layout.postsaver_fastsaver_items_whatsapp_statuses_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return stories == null ? 0 : stories.size();
    }

    /**
     * Shows a blocking progress dialog when a context exists, then downloads url into
     * directory/fileName. downloadLayout and downloadButton are the row views to swap when the
     * download ends.
     */
    public void downloadMedia(String url, String directory, String fileName, final LinearLayout downloadLayout, final ImageView downloadButton) {
        if (this.context != null) {
            this.progressDialog = new ProgressDialog(this.context);
            this.progressDialog.setMessage("Downloading...");
            // Not cancelable, so the dialog stays until a completion or error callback closes it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url, directory, fileName);
        DownloadRequest request = requestBuilder.build();
        // Start, resume and pause events are ignored; only progress, completion and errors change
        // the screen.
        request.setOnStartOrResumeListener(NoOpStartListener.INSTANCE);
        request.setOnPauseListener(NoOpPauseListener.INSTANCE);
        request.setOnProgressListener(new DownloadProgressListener(this));
        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    downloadLayout.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                    // The dialog is null when there was no context, and it may already be closed,
                    // so both are checked before dismissing.
                    if (InstagramSaverAdapter.this.progressDialog != null && InstagramSaverAdapter.this.progressDialog.isShowing()) {
                        InstagramSaverAdapter.this.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The toast is outside the try, so the result is reported even if updating the row
                // fails.
                Toast.makeText(InstagramSaverAdapter.this.context, "Download complete, you can see this in download section", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Error error) {
                try {
                    // On failure the download button comes back, so the user can retry.
                    downloadLayout.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    if (InstagramSaverAdapter.this.progressDialog != null && InstagramSaverAdapter.this.progressDialog.isShowing()) {
                        InstagramSaverAdapter.this.progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(InstagramSaverAdapter.this.context, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
