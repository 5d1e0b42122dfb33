/*
 * Holds the hashtag detail screen's views as fields. getRoot returns the first relative layout
 * passed in, so that argument has to be the layout's root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the hashtag detail activity layout. The two extra relative layouts are accepted but not
 * stored.
 */
public final class ActivityHashtagDetailBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final AppCompatImageView imageView;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * The second and third relative layouts are dropped, so argument order matters: swapping the
     * first with either of them makes getRoot return the wrong view. Nothing here checks for null.
     */
    public ActivityHashtagDetailBinding(RelativeLayout relativeLayout, RelativeLayout bottomNative, RelativeLayout head, AppCompatImageView appCompatImageView, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        this.rootLayout = relativeLayout;
        this.imageView = appCompatImageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
