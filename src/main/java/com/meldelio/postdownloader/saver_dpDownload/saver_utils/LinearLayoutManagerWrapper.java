/*
 * Lays out a RecyclerView as a vertical linear list, turns off predictive item animations, and
 * keeps any IndexOutOfBoundsException raised while laying out children from propagating.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        // A vertical, non-reversed orientation is set.
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWrapper
            (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations rely
     * on.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the base layout throws an IndexOutOfBoundsException, that layout pass stops at that
        // point and nothing is rethrown.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
