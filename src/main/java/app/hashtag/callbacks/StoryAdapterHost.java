package app.hashtag.callbacks;

/**
 * Empty marker for the fragment that hosts FbStoryAdapter; the adapter keeps it as its callback.
 */
public interface StoryAdapterHost {
}
