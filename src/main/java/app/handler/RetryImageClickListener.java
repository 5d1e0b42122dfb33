/*
 * Retry handler that puts the screen back into its loading state: button hidden, label showing the
 * loading text, spinner and label visible. It then reloads the user's profile picture into the
 * photo view with Picasso. An ImageLoadStatusCallback built over the same views sets the final
 * state on success or failure.
 */
package app.handler;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLowQuality;

public final class RetryImageClickListener implements View.OnClickListener {
    public final Saver_ActivityLowQuality activity;
    public final Button button;
    public final TextView label;
    public final SpinKitView progressView;
    public final PhotoView photoView;

    @Override
    public final void onClick(View view) {
        try {
            button.setVisibility(View.GONE);
            label.setText(activity.getString(R.string.dp_loading_image));
            progressView.setVisibility(View.VISIBLE);
            // The label has to be made visible again because a successful earlier load hides it.
            label.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.get().load(activity.user.getProfile_pic_url())
                    .into(photoView, new ImageLoadStatusCallback(activity, progressView, label, button));
        } catch (Exception e) {
            // If starting the load throws, a fresh callback's onError puts the screen into the
            // same error state a failed download would, so retry stays available.
            new ImageLoadStatusCallback(activity, progressView, label, button).onError(e);
        }
    }

    public RetryImageClickListener(Saver_ActivityLowQuality activity, Button button, TextView textView, SpinKitView spinKitView, PhotoView photoView) {
        this.activity = activity;
        this.button = button;
        this.label = textView;
        this.progressView = spinKitView;
        this.photoView = photoView;
    }
}
