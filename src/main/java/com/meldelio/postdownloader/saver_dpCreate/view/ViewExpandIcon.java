package com.meldelio.postdownloader.saver_dpCreate.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The arrow on the header of the photo picker's sliding panel.
 */
public class ViewExpandIcon extends AppCompatImageView {

    /**
     * Adds no behaviour of its own to AppCompatImageView.
     */
    public ViewExpandIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
