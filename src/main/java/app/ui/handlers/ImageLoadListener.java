/*
 * Glide request listener that drives the create screen's static progressBar and ringImage. A
 * failed load shows the bar, and a ready image hides it and spins the ring once. The constructor's
 * activity argument is not stored.
 */
package app.ui.handlers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

public class ImageLoadListener implements com.bumptech.glide.request.RequestListener {

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        Saver_DpCreateActivity.progressBar.setVisibility(View.VISIBLE);
        // Returning false lets Glide carry on with its normal failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(
            Object resource,
            Object model,
            com.bumptech.glide.request.target.Target target,
            DataSource dataSource,
            boolean isFirstResource
    ) {
        Drawable drawable = (Drawable) resource;
        Saver_DpCreateActivity.progressBar.setVisibility(View.GONE);
        // The pivot sits at half the view's own width and height, so the ring turns about its
        // centre; 0 to 360 degrees over 1000 ms at a linear rate is one full turn at constant
        // speed.
        RotateAnimation animation = new RotateAnimation(
                0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        Saver_DpCreateActivity.ringImage.startAnimation(animation);
        return false;
    }

    public ImageLoadListener(Saver_DpCreateActivity activity) {

    }



}
