package app.facebook.download;

import app.saver.download.FbVideoHelper;

/**
 * Holds the fragment for FbVideoHelper callbacks.
 */
public final class FragmentHolder implements FbVideoHelper.FragmentCallbacks {
    public final FbVideoFragment fragment;

    public FragmentHolder(FbVideoFragment fragment) {
        this.fragment = fragment;
    }
}
