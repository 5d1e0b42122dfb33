/*
 * Binds the gallery screen's views. The static table gives each view id a slot from 1 to 7.
 * mapBindings fills an 8-slot array with the root in slot 0 and each found view in its slot. The
 * private constructor casts those slots into the base class's typed fields. dirtyFlags, guarded by
 * the object's lock, marks pending binding work: construction sets it and then calls
 * executeBindings, which clears it, so hasPendingBindings reports false afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.R;

public class ActivityGalleryBinding extends ActivityGalleryBindingBase {
    /**
     * Slot numbers must agree with the casts in the private constructor. For example, tabs is slot
     * 5 and is cast to TabLayout, so a view of another type under that id throws
     * ClassCastException at construction.
     */
    public static final SparseIntArray idToViewMap = new SparseIntArray();
    public long dirtyFlags;
    public final RelativeLayout rootLayout;

    static {
        idToViewMap.put(R.id.toolbar, 1);
        idToViewMap.put(R.id.imBack, 2);
        idToViewMap.put(R.id.TVTitle, 3);
        idToViewMap.put(R.id.RLTab, 4);
        idToViewMap.put(R.id.tabs, 5);
        idToViewMap.put(R.id.viewpager, 6);
        idToViewMap.put(R.id.bottom_native, 7);
    }

    public ActivityGalleryBinding(Object bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view));
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ActivityGalleryBinding(Object bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[4], (TextView) bindings[3], (RelativeLayout) bindings[7], (AppCompatImageView) bindings[2], (TabLayout) bindings[5], (RelativeLayout) bindings[1], (ViewPager) bindings[6]);
        this.dirtyFlags = -1L;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the R.id.dataBinding key; this keyed tag is
        // separate from the plain tag cleared just before.
        view.setTag(R.id.dataBinding, this);
        // With bit 1 set, the following executeBindings() call has pending work and rebinds once.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        executeBindings();
    }

    private static Object[] mapBindings(Object bindingComponent, View view) {
        Object[] bindings = new Object[8];
        // Fills bindings with the views found under the root according to idToViewMap.
        bindings[0] = view;
        for (int i = 0; i < idToViewMap.size(); i++) {
            // findViewById returns null for an id not found under the root, which leaves that slot
            // null; the cast then passes the null on to the base class field.
            bindings[idToViewMap.valueAt(i)] = view.findViewById(idToViewMap.keyAt(i));
        }
        return bindings;
    }
}
