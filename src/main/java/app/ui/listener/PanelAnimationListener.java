/*
 * Animation listener for the sliding panel. It shows the target view when the animation starts,
 * and at the end it requests a new layout and clears the panel's activeAnimation.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.meldelio.postdownloader.saver_dpCreate.view.VerticalSlidingPanel;

public class PanelAnimationListener implements Animation.AnimationListener {
	public final VerticalSlidingPanel panel;
	public final View view;

	public PanelAnimationListener(VerticalSlidingPanel panel, View view) {
		this.panel = panel;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Visibility is set at the start, not at the end, so the view can be seen while it
		// animates.
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		panel.requestLayout();
		panel.activeAnimation = null;
	}
}
