package app.saver.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Glide request listener that drives a grid cell's progress bar: hidden on success, shown on
 * failure.
 */
public class ImageLoadListener implements com.bumptech.glide.request.RequestListener {

    public final PixabayGridAdapter.PixabayViewHolder holder;

    public ImageLoadListener(PixabayGridAdapter pixabayGridAdapter, PixabayGridAdapter.PixabayViewHolder myViewHolder) {
        holder = myViewHolder;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded image into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException rVar, Object obj, com.bumptech.glide.request.target.Target target, boolean z) {
        holder.progressBar.setVisibility(View.VISIBLE);
        return false;
    }
}
