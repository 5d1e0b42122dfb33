package com.meldelio.postdownloader.saver_dpCreate.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ui.listener.MaskLayoutListener;

/**
 * Frame that shows its children only where the mask drawable is opaque, e.g. a circle for a round
 * profile picture. Without a mask the children draw as usual.
 */
public class MaskableFrameLayout extends FrameLayout {

    public Drawable mask;
    public Bitmap maskBitmap;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // DST_IN keeps the already drawn children only where the mask has alpha, scaled by that
        // alpha. The mask's colour is ignored.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int drawableRes) {
        setMask(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /**
     * A null mask clears the current one. Before the first layout the mask is built once the size
     * is known.
     */
    public void setMask(Drawable drawable) {
        mask = drawable;
        if (getWidth() > 0 && getHeight() > 0) {
            applyMask(prepareMask(mask));
        } else {
            ViewTreeObserver observer = getViewTreeObserver();
            // The listener is given the observer it was added to.
            observer.addOnGlobalLayoutListener(new MaskLayoutListener(this, observer));
        }
    }

    /**
     * Draws the mask drawable at the view's size; null when there is no mask or no size yet.
     */
    public Bitmap prepareMask(Drawable drawable) {
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // One bitmap per call, e.g. 400×400 px at 4 bytes per pixel is 640,000 bytes. It is
        // rebuilt on every size change.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void applyMask(Bitmap bitmap) {
        maskBitmap = bitmap;
        invalidate();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The bitmap must match the new size, or the mask would cover the wrong area.
        if (mask != null) {
            applyMask(prepareMask(mask));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (maskBitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer keeps DST_IN from clearing whatever is behind this view.
        // restoreToCount composites the masked result back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
