package app.saver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.hashtag.callbacks.IndexCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.meldelio.postdownloader.R;

import java.util.ArrayList;

/**
 * Grid of saved media paths; taps are reported to the callback by index.
 */
public class InstaMediaAdapter extends RecyclerView.Adapter {
    public final IndexCallback callback;
    public final Context context;
    public final ArrayList<String> listItems;

    public static class InstaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteimg;
        public final ImageView image;
        public final ImageView playIcon;
        public final ImageView share;

        public InstaViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imginsta);
            view.findViewById(R.id.cv_insta).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.deleteimg = (ImageView) view.findViewById(R.id.delete);
            this.share = (ImageView) view.findViewById(R.id.share);
            this.playIcon = (ImageView) view.findViewById(R.id.play);
        }
    }

    public InstaMediaAdapter(Context context, ArrayList<String> arrayList, IndexCallback indexCallback) {
        this.context = context;
        this.listItems = arrayList;
        this.callback = indexCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InstaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.postsaver_fastsaver_item_instagram_download, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        InstaViewHolder instaViewHolder = (InstaViewHolder) holder;
        // Audio files have no thumbnail, so a headphone drawable is loaded instead.
        if (this.listItems.get(i).contains(".mp3")) {
            Glide.with(this.context).asDrawable().load(this.context.getResources().getDrawable(R.drawable.postsaver_fastsaver_headphone)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(new RequestOptions().centerCrop()).into(instaViewHolder.image);
        } else {
            Glide.with(this.context).load(this.listItems.get(i)).apply(new RequestOptions().centerCrop()).into(instaViewHolder.image);
        }
        // The play icon is shown only for paths containing ".mp4".
        instaViewHolder.playIcon.setVisibility(this.listItems.get(i).contains(".mp4") ? View.VISIBLE : View.GONE);
        // Listeners capture the bind-time position, which goes stale if the list changes without a
        // rebind.
        instaViewHolder.itemView.setOnClickListener(new MediaItemClickListener(this, i));
        instaViewHolder.share.setOnClickListener(new ShareClickListener(this, i));
        instaViewHolder.deleteimg.setOnClickListener(new DeleteConfirmClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.listItems.size();
    }
}
