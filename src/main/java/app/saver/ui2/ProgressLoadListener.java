package app.saver.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import c.e.a.m.v.r;

/**
 * Glide listener for demo items. It hides the progress bar when the image loads and shows it on
 * failure.
 */
public class ProgressLoadListener implements c.e.a.q.e_2 {

    public final ProgressBar progressBar;

    public ProgressLoadListener(DemoAdapter demoAdapter, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(Object obj, Object obj2, c.e.a.q.j.h_2 target, c.e.a.m.a dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.progressBar.setVisibility(8);
        // Returning false leaves placing the image to Glide.
        return false;
    }

    @Override
    public boolean b(r rVar, Object obj, c.e.a.q.j.h_2 target, boolean z) {
        this.progressBar.setVisibility(0);
        return false;
    }
}
