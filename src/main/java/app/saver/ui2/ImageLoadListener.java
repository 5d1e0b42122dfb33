/*
 * Glide listener for a grid cell that hides the cell's progress bar when the image arrives and
 * keeps it showing when the load fails.
 */
package app.saver.ui2;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

public class ImageLoadListener implements com.bumptech.glide.request.RequestListener {

    public final PixabayGridAdapter.PixabayViewHolder holder;

    public ImageLoadListener(PixabayGridAdapter pixabayGridAdapter, PixabayGridAdapter.PixabayViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the resource on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.VISIBLE);
        return false;
    }
}
