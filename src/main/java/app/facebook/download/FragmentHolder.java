/*
 * Wraps a FbVideoFragment so it can be passed where StoryDownloadManager expects
 * FragmentCallbacks; the class declares no methods of its own.
 */
package app.facebook.download;

import app.brinonex.StoryDownloadManager;

/**
 * Holds the fragment for StoryDownloadManager callbacks.
 */
public final class FragmentHolder implements StoryDownloadManager.FragmentCallbacks {
    public final FbVideoFragment fragment;

    public FragmentHolder(FbVideoFragment fragment) {
        this.fragment = fragment;
    }
}
