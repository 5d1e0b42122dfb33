/*
 * Picasso callback that moves a loading screen to its end state. On success it hides the spinner
 * and the label. On error it hides the spinner, shows an error text and reveals the retry button.
 */
package app.handler;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLowQuality;

public class ImageLoadStatusCallback implements com.squareup.picasso.Callback {
    public final SpinKitView progressView;
    public final TextView label;
    public final Button button;

    /**
     * The activity argument is accepted but not stored.
     */
    public ImageLoadStatusCallback(Saver_ActivityLowQuality activity, SpinKitView spinKitView, TextView textView, Button button) {
        this.progressView = spinKitView;
        this.label = textView;
        this.button = button;
    }

    @Override
    public void onError(Exception e) {
        this.progressView.setVisibility(View.GONE);
        this.label.setText("Error on loading image");
        this.button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        this.progressView.setVisibility(View.GONE);
        // The button is left as it is, so whoever starts the load has to hide it first.
        this.label.setVisibility(View.GONE);
    }


}
