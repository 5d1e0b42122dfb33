/*
 * Binds demo template items into circular-masked cells. Each cell shows the user's selected photo
 * inside a circle mask and the item's preview image on top, with a progress bar until the preview
 * loads. Views, Glide requests and the preference lookup all use the static appContext that
 * onCreateViewHolder sets, so views must be created before any bind runs. Tapping a preview hands
 * the item to DemoClickListener, which drives the creator screen.
 */
package app.saver.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;
import com.meldelio.postdownloader.saver_dpCreate.view.MaskableFrameLayout;

import java.util.ArrayList;

import app.model.Item;

public class DemoAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; callers fill it and notify the adapter, since nothing in this class adds to
     * it.
     */
    public final ArrayList<Item> items = new ArrayList<>();

    public static final class DemoViewHolder extends RecyclerView.ViewHolder {
        public DemoViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DemoViewHolder demoViewHolder = (DemoViewHolder) viewHolder;
        // Forces software rendering for the cell root that holds the masked frame.
        demoViewHolder.itemView.findViewById(R.id.rel).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        MaskableFrameLayout maskableFrameLayout = demoViewHolder.itemView.findViewById(R.id.mask_main);
        ImageView maskImage = demoViewHolder.itemView.findViewById(R.id.mask_img_1);
        ImageView previewImage = demoViewHolder.itemView.findViewById(R.id.img);
        ProgressBar progressBar = demoViewHolder.itemView.findViewById(R.id.progres);
        ImageView proBadge = demoViewHolder.itemView.findViewById(R.id.img_new);
        Item item = items.get(position);
        // Clearing the mask before setting the circle one resets any mask left on a recycled view.
        maskableFrameLayout.setMask((Drawable) null);
        maskableFrameLayout.setMask(R.drawable.postsaver_fastsaver_mask_circle);
        // The selected photo is shared app-wide; with none chosen, the mask image keeps whatever
        // it last showed.
        if (Saver_ApplicationDownloader.selectedImageUrl != null) {
            com.bumptech.glide.Glide.with(Saver_DpCreateActivity.appContext).load(Saver_ApplicationDownloader.selectedImageUrl).into(maskImage);
        }
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        // Shown on every bind; ProgressLoadListener hides it once the preview loads and leaves it
        // visible on failure.
        progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(Saver_DpCreateActivity.appContext);
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(requestOptions);
        }
        requestManager.load(item.preview).listener(new ProgressLoadListener(this, progressBar)).into(previewImage);
        // The badge appears only for a pro item whose preview URL is not yet stored as true in
        // MyPREFERENCES; a pro item already marked there shows no badge.
        if (!item.isPro || Saver_DpCreateActivity.appContext.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean(item.preview, false)) {
            proBadge.setVisibility(View.GONE);
        } else {
            proBadge.setVisibility(View.VISIBLE);
        }
        previewImage.setOnClickListener(new DemoClickListener(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context in a static field that binds, Glide loads and
        // DemoClickListener read.
        Saver_DpCreateActivity.appContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.postsaver_fastsaver_item_demo, parent, false);
        return new DemoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
