/*
 * Bottom sliding panel. onMeasure gives the first child the height above the collapsed strip and
 * the second child the full height. onLayout places the panel's top at 0 or at height minus the
 * collapsed height, depending on the expanded flag. slideTo flips that flag, requests a layout and
 * plays an offset animation from the old place, and a drag view's touches decide which way to
 * slide.
 */
package com.meldelio.postdownloader.saver_dpCreate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.ui.listener.PanelAnimationListener;

/**
 * Two children: the main content, and a panel that slides up over it from the bottom. Collapsed,
 * the panel shows its top part (its minHeight); expanded, it covers the whole view. A tap or a
 * vertical drag on the drag view opens or closes it.
 */
public class VerticalSlidingPanel extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);
    }

    /**
     * Slide duration in milliseconds.
     */
    public static final int ANIMATION_DURATION = 250;

    public Animation activeAnimation;
    public View dragView;
    public boolean dragViewTouchEnabled = true;
    public boolean expanded = false;
    public PanelSlideListener slideListener;
    public float touchDownY;
    /**
     * A release that moved less than this many pixels counts as a tap.
     */
    public final int touchSlop;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getPanel() {
        // The panel is the second child only. A third or later child is never measured or laid
        // out.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Height of the panel part left visible while collapsed.
     */
    public int getCollapsedHeight() {
        View panel = getPanel();
        // Example: minHeight 120 px in an 800 px view gives 120. A minHeight above the view height
        // is clamped to the view height, so the panel then fills the view even when collapsed.
        return panel == null ? 0 : Math.min(panel.getMinimumHeight(), getMeasuredHeight());
    }

    public boolean isPanelExpanded() {
        return expanded;
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEnabled = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        slideListener = listener;
    }

    public void setDragView(View view) {
        dragView = view;
        // Replaces any touch listener the view already had. A null view throws here.
        dragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDragViewTouch(event);
            }
        });
    }

    /**
     * A tap toggles the panel, a drag up opens it and a drag down closes it.
     */
    public boolean onDragViewTouch(MotionEvent event) {
        // Returning false on ACTION_DOWN means the drag view gets no later events of that gesture,
        // so disabling takes effect from the next touch.
        if (!dragViewTouchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so the measurement is not affected by the panel moving
                // under the finger.
                touchDownY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // Example with a touchSlop of 16: down at 500, up at 505 gives dy 5, a tap that
                // toggles. Up at 300 gives dy -200, which expands. Up at 700 gives +200, which
                // collapses.
                float dy = event.getRawY() - touchDownY;
                if (Math.abs(dy) < touchSlop) {
                    dragView.performClick();
                    if (expanded) {
                        collapsePanel();
                    } else {
                        expandPanel();
                    }
                } else if (dy < 0) {
                    expandPanel();
                } else {
                    collapsePanel();
                }
                return true;
            // Move and other events are consumed so the gesture keeps flowing to ACTION_UP.
            default:
                return true;
        }
    }

    public void expandPanel() {
        // Both guards keep a repeat call from restarting the animation or refiring the listener.
        if (!expanded) {
            slideTo(true);
        }
    }

    public void collapsePanel() {
        if (expanded) {
            slideTo(false);
        }
    }

    /**
     * Lays the panel out at its new position at once and animates it there from the old one.
     */
    public final void slideTo(boolean expand) {
        View panel = getPanel();
        // The flag is set before requestLayout, so the next layout already puts the panel in its
        // new place. The animation below only covers the gap visually.
        expanded = expand;
        requestLayout();
        if (panel == null) {
            return;
        }
        int distance = getMeasuredHeight() - getCollapsedHeight();
        // Example: height 800 and collapsed height 120 give a distance of 680. Expanding, the
        // panel is laid out at top 0 and starts drawn 680 lower, where it was. Collapsing, it is
        // laid out at top 680 and starts drawn 680 higher, at the top.
        TranslateAnimation animation = new TranslateAnimation(0, 0, expand ? distance : -distance, 0);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new PanelAnimationListener(this, panel));
        activeAnimation = animation;
        panel.startAnimation(animation);
        // The listener fires when the slide starts, not when the animation ends.
        if (slideListener != null) {
            if (expand) {
                slideListener.onPanelExpanded(panel);
            } else {
                slideListener.onPanelCollapsed(panel);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The spec sizes are used whatever the measure mode, so the parent must give this view a
        // definite size.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View panel = getPanel();
        // getCollapsedHeight reads getMeasuredHeight, so it must run after setMeasuredDimension
        // above, or it would clamp against the previous pass.
        int collapsedHeight = getCollapsedHeight();
        if (getChildCount() > 0) {
            // The main child stops above the collapsed strip, so none of its content is covered
            // while the panel is collapsed. Math.max keeps the spec at 0 or more.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - collapsedHeight), MeasureSpec.EXACTLY));
        }
        if (panel != null) {
            // The panel is always measured full height. Expanded, it covers everything; collapsed,
            // all but its top part lies below the view's bottom edge.
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, width, main.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            // Example: height 800 and collapsed height 120 give a top of 680 when collapsed and 0
            // when expanded.
            int top = expanded ? 0 : height - getCollapsedHeight();
            panel.layout(0, top, width, top + height);
        }
    }
}
