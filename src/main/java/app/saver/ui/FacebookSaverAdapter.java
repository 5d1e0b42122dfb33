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

/**
 * Lists Facebook stories and marks those already saved in saveDirectory.
 */
public class FacebookSaverAdapter extends RecyclerView.Adapter {
    /**
     * Files are matched here as "story_" + file name, so downloads must be saved under that name.
     */
    public final String saveDirectory;
    public Context context;
    public ProgressDialog progressDialog;
    public ArrayList<StoryResModel> videoModels;

    public class FbSaverViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout downloadLayout;
        public TextView downloadbtn;
        public ImageView imgplay;
        public ImageView thubImage;
        public ImageView shareButton;
        public ImageView deleteButton;

        public FbSaverViewHolder(View view) {
            super(view);
            this.downloadbtn = (TextView) view.findViewById(R.id.tv_download);
            this.thubImage = (ImageView) view.findViewById(R.id.pcw);
            this.imgplay = (ImageView) view.findViewById(R.id.iv_play);
            this.downloadLayout = (LinearLayout) view.findViewById(R.id.ll_download_show);
            this.shareButton = (ImageView) view.findViewById(R.id.share);
            this.deleteButton = (ImageView) view.findViewById(R.id.delete);
        }
    }

    public FacebookSaverAdapter(Context context, ArrayList<StoryResModel> arrayList) {
        this.saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Facebook/";
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Whatsapp Story/Facebook_Saver");
        this.context = context;
        this.videoModels = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FbSaverViewHolder(LayoutInflater.from(this.context).inflate(R.layout.postsaver_fastsaver_items_whatsapp_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Each try block stands alone, so a thumbnail failure does not skip the downloaded-state
        // check.
        FbSaverViewHolder fbSaverViewHolder = (FbSaverViewHolder) holder;
        try {
            // Any file name containing ".mp4" is treated as video and gets the play icon.
            if (this.videoModels.get(i).getFileName().contains(".mp4")) {
                fbSaverViewHolder.imgplay.setVisibility(View.VISIBLE);
            } else {
                fbSaverViewHolder.imgplay.setVisibility(View.GONE);
            }
            // Loads the story thumbnail from its URL into the row.
            Glide.with(this.context).load(this.videoModels.get(i).getUrl()).into(fbSaverViewHolder.thubImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Whether the row shows as downloaded depends only on whether the file exists at bind
            // time.
            if (new File(this.saveDirectory, "story_" + this.videoModels.get(i).getFileName()).exists()) {
                fbSaverViewHolder.downloadLayout.setVisibility(View.VISIBLE);
                fbSaverViewHolder.downloadbtn.setVisibility(View.GONE);
            } else {
                fbSaverViewHolder.downloadLayout.setVisibility(View.GONE);
                fbSaverViewHolder.downloadbtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The listeners capture the bind-time index and the holder, so the callbacks can update
        // this row's views.
        fbSaverViewHolder.downloadbtn.setOnClickListener(new DownloadClickListener(this, i, fbSaverViewHolder));
        fbSaverViewHolder.shareButton.setOnClickListener(new FbStoryShareListener(this, i));
        fbSaverViewHolder.deleteButton.setOnClickListener(new DeleteDialogListener(this, i, fbSaverViewHolder));
        fbSaverViewHolder.itemView.setOnClickListener(new PreviewClickListener(this, i));
    }

    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Counts as online only if there is an active network that is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.videoModels;
        // A null model list is treated as empty.
        return arrayList == null ? 0 : arrayList.size();
    }
}
