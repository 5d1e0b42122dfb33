package app.hashtag.callbacks;

/**
 * Empty marker for the activity that ImageViewFragment hands video playback to.
 */
public interface MediaViewerHost {
}
