package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for the gallery activity layout. Only the back image, tab strip and pager are kept as
 * fields; the card, title text and both relative layouts passed in are accepted but dropped.
 */
public abstract class ActivityGalleryBindingBase implements ViewBinding {
    /**
     * Kept so that getRoot returns exactly the view the binding was built from.
     */
    public final View root;
    public final AppCompatImageView imageBack;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * The argument order must match the subclass's super call: card, title, bottom ad layout, back
     * image, tabs, toolbar, pager.
     */
    public ActivityGalleryBindingBase(Object bindingComponent, View view, int localFieldCount, CardView cardView, TextView textView, RelativeLayout bottomNative, AppCompatImageView appCompatImageView, TabLayout tabLayout, RelativeLayout toolbar, ViewPager viewPager) {
        this.root = view;
        this.imageBack = appCompatImageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        // For the gallery binding this is bindings[0], the root of the inflated layout.
        return root;
    }
}
