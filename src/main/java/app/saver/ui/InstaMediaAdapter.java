/*
 * Shows saved media paths as a grid of thumbnails with share and delete buttons. Each bind picks
 * the picture from the path text: a headphone drawable for audio, otherwise the file itself. It
 * wires listeners that carry the adapter and the row index, sending taps to the IndexCallback,
 * shares to ShareClickListener and deletes to a confirmation dialog. Those listeners read
 * listItems and, on delete, remove from it.
 */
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

public class InstaMediaAdapter extends RecyclerView.Adapter {
    public final IndexCallback callback;
    public final Context context;
    /**
     * Passed in by reference, so removals made by the delete listeners also change the caller's
     * list.
     */
    public final ArrayList<String> listItems;

    public static class InstaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteButton;
        public final ImageView image;
        public final ImageView playIcon;
        public final ImageView shareButton;

        public InstaViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.imginsta);
            // Forces software rendering on the card view; that view is not kept as a field.
            view.findViewById(R.id.cv_insta).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.deleteButton = view.findViewById(R.id.delete);
            this.shareButton = view.findViewById(R.id.share);
            this.playIcon = view.findViewById(R.id.play);
        }
    }

    public InstaMediaAdapter(Context context, ArrayList<String> listItems, IndexCallback callback) {
        this.context = context;
        this.listItems = listItems;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InstaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.postsaver_fastsaver_item_instagram_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        InstaViewHolder instaViewHolder = (InstaViewHolder) holder;
        // Any path containing ".mp3", even inside a longer name, gets the headphone image instead
        // of a decoded picture.
        if (this.listItems.get(position).contains(".mp3")) {
            Glide.with(this.context).asDrawable().load(this.context.getResources().getDrawable(R.drawable.postsaver_fastsaver_headphone)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(new RequestOptions().centerCrop()).into(instaViewHolder.image);
        } else {
            Glide.with(this.context).load(this.listItems.get(position)).apply(new RequestOptions().centerCrop()).into(instaViewHolder.image);
        }
        // Likewise, an ".mp4" substring marks a video and shows the play icon.
        instaViewHolder.playIcon.setVisibility(this.listItems.get(position).contains(".mp4") ? View.VISIBLE : View.GONE);
        // All three listeners capture the bind-time index.
        instaViewHolder.itemView.setOnClickListener(new MediaItemClickListener(this, position));
        instaViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        instaViewHolder.deleteButton.setOnClickListener(new DeleteConfirmClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.listItems.size();
    }
}
