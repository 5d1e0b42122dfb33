/*
 * Holds the hashtag screen's views for code that reaches them by field. getRoot returns the
 * relative layout passed first to the constructor, so that argument has to be the layout's root
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the hashtag activity layout. The second relative layout and the text view are
 * accepted but not stored.
 */
public final class ActivityHashtagBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final FrameLayout frameLayout;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Arguments are stored without null checks; a null first argument makes getRoot return null.
     */
    public ActivityHashtagBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, RelativeLayout head, AppCompatImageView appCompatImageView, RecyclerView recyclerView, TextView textView) {
        this.rootLayout = relativeLayout;
        this.frameLayout = frameLayout;
        this.imageView = appCompatImageView;
        this.recyclerView = recyclerView;
    }
}
