/*
 * Glide listener that hides a demo cell's progress bar once the preview is ready and keeps it
 * visible if the load fails.
 */
package app.saver.ui2;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;

public class ProgressLoadListener implements com.bumptech.glide.request.RequestListener {

    public final ProgressBar progressBar;

    /**
     * Only the bar is kept; the adapter argument is not stored.
     */
    public ProgressLoadListener(DemoAdapter adapter, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide to put the image into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        this.progressBar.setVisibility(View.VISIBLE);
        return false;
    }
}
