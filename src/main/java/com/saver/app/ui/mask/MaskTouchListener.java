package com.saver.app.ui.mask;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user move the photo inside the mask with one finger and zoom it with two. The view itself
 * moves and scales, so a photo picked later is fitted by the view as the first one was.
 */
public class MaskTouchListener implements View.OnTouchListener {

    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    public int mode = NONE;
    public float startX;
    public float startY;
    public float startDistance;
    public float startScale;

    public MaskTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates: the view moves under the finger, so its own ones would shift.
                startX = event.getRawX() - view.getTranslationX();
                startY = event.getRawY() - view.getTranslationY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event) * view.getScaleX();
                if (startDistance > 10f) {
                    startScale = view.getScaleX();
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    view.setTranslationX(event.getRawX() - startX);
                    view.setTranslationY(event.getRawY() - startY);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    // The spacing is in the view's scaled coordinates; times its scale it is on screen.
                    float distance = spacing(event) * view.getScaleX();
                    if (distance > 10f) {
                        view.setScaleX(startScale * distance / startDistance);
                        view.setScaleY(startScale * distance / startDistance);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
