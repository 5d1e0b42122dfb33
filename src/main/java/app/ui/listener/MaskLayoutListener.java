/*
 * One-shot layout listener: on the first global layout it unregisters itself and then applies the
 * layout's prepared mask.
 */
package app.ui.listener;

import android.view.ViewTreeObserver;

import com.meldelio.postdownloader.saver_dpCreate.view.MaskableFrameLayout;

public class MaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final MaskableFrameLayout layout;
	public final ViewTreeObserver observer;

	public MaskLayoutListener(MaskableFrameLayout layout, ViewTreeObserver observer) {
		this.layout = layout;
		this.observer = observer;
	}

	@Override
	public void onGlobalLayout() {
		ViewTreeObserver tree = observer;
		// A ViewTreeObserver kept from registration can be dead by now, and removing a listener
		// from a dead observer throws, so the view's current observer is used instead.
		if (!tree.isAlive()) {
			tree = layout.getViewTreeObserver();
		}
		tree.removeOnGlobalLayoutListener(this);
		layout.applyMask(layout.prepareMask(layout.mask));
	}

}
