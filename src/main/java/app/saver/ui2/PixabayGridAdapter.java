/*
 * Shows a grid of remote image items, each as a square tile sized from the screen width. A tile
 * shows a progress bar until its preview loads, and a badge for selected items not yet marked in
 * MyPREFERENCES. A tap goes through AdGatedClickListener, which shows an interstitial, and then
 * OpenCreatorCallback opens the creator activity for the same position. The list is held by
 * reference, and the context must be an Activity for the ad step.
 */
package app.saver.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;

import java.util.List;

import app.ui.model.ImageItem;

public class PixabayGridAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed in; changes to it need a notify call to reach the grid.
     */
    public final List<ImageItem> images;
    public final Context context;

    public static class PixabayViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView newBadge;
        public final ProgressBar progressBar;
        public final View clickArea;
        public final RelativeLayout gradientLayout;
        public final ImageView previewImage;


        public PixabayViewHolder(View view) {
            super(view);
            newBadge = view.findViewById(R.id.img_new);
            progressBar = view.findViewById(R.id.progres);
            clickArea = view.findViewById(R.id.click);
            gradientLayout = view.findViewById(R.id.rel_gradiant);
            previewImage = view.findViewById(R.id.imgItemBorder);
        }
    }

    public PixabayGridAdapter(Context context, List<ImageItem> list) {
        images = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PixabayViewHolder(LayoutInflater.from(context).inflate(R.layout.postsaver_fastsaver_items_gridpixabay, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PixabayViewHolder holder = (PixabayViewHolder) viewHolder;
        boolean isViewed = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean(images.get(position).preview, false);
        // The badge shows only when the item is selected and its preview URL is not stored as
        // true; an unselected item never shows it.
        if (!images.get(position).selected || isViewed) {
            holder.newBadge.setVisibility(View.GONE);
        } else {
            holder.newBadge.setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // Made visible before loading; ImageLoadListener hides it on success and keeps it on
        // failure.
        holder.progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(requestOptions);
        }
        // The preview goes into previewImage; newBadge is the badge toggled above.
        requestManager.load(images.get(position).preview).listener(new ImageLoadListener(this, holder)).into(holder.previewImage);
        holder.clickArea.setOnClickListener(new AdGatedClickListener(this, position));
        // The tile is a square with sides of screen width divided by 4.8, truncated to int: a
        // 1080-pixel screen gives 225 by 225. screenWidth is a static on another activity and must
        // be set before binding.
        holder.gradientLayout.getLayoutParams().height = (int) ((double) Saver_DpScrollableActivity.screenWidth / 4.8);
        holder.gradientLayout.getLayoutParams().width = (int) ((double) Saver_DpScrollableActivity.screenWidth / 4.8);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
