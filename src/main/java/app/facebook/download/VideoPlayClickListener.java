/*
 * When the shown item's URL has a video MIME type, switches the hosting viewer activity from its
 * image pager to its video view and starts playback. Other URLs leave the screen unchanged. The
 * type is guessed only from the URL's file extension, so a URL without a recognised extension does
 * not play.
 */
package app.facebook.download;

import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

import app.listeners.VideoPreparedListener;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final ImageViewFragment owner;

    @Override
    public final void onClick(View v) {
        ImageViewFragment owner = this.owner;
        String url = owner.imageUrl;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
        if (mimeType != null && mimeType.contains("video")) {
            // The host is cast to the viewer activity, so this listener only works inside that
            // activity.
            Saver_ActivityWPImageViewed activity = (Saver_ActivityWPImageViewed) owner.mediaHost;
            activity.videoLayout.setVisibility(View.VISIBLE);
            activity.videoView.setVisibility(View.VISIBLE);
            activity.seekLayout.setVisibility(View.VISIBLE);
            activity.viewPager.setVisibility(View.GONE);
            activity.viewDownloadLayout.setVisibility(View.GONE);
            activity.videoView.setVideoPath(url);
            // The prepared listener is set before the URI so it is in place when preparation
            // finishes.
            activity.videoView.setOnPreparedListener(new VideoPreparedListener(activity));
            try {
                activity.videoView.setVideoURI(Uri.parse(url));
                activity.videoView.start();
                // The pause icon is set only after start returns, so a thrown error leaves the
                // previous icon.
                activity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public VideoPlayClickListener(ImageViewFragment owner) {
        this.owner = owner;
    }
}
