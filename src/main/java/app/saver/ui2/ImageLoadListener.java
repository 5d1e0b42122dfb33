package app.saver.ui2;

import android.graphics.drawable.Drawable;

import c.e.a.m.v.r;

/**
 * Glide request listener that drives a grid cell's progress bar: hidden on success, shown on
 * failure.
 */
public class ImageLoadListener implements c.e.a.q.e_2 {

    public final PixabayGridAdapter.PixabayViewHolder holder;

    public ImageLoadListener(PixabayGridAdapter pixabayGridAdapter, PixabayGridAdapter.PixabayViewHolder myViewHolder) {
        holder = myViewHolder;
    }

    @Override
    public boolean a(Object obj, Object obj2, c.e.a.q.j.h_2 target, c.e.a.m.a dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        holder.progressBar.setVisibility(8);
        // Returning false lets Glide put the loaded image into the target as usual.
        return false;
    }

    @Override
    public boolean b(r rVar, Object obj, c.e.a.q.j.h_2 target, boolean z) {
        holder.progressBar.setVisibility(0);
        return false;
    }
}
