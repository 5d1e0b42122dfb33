package app.hashtag.callbacks;

/**
 * Empty marker interface with no methods.
 */
public interface MediaViewerHost {
}
