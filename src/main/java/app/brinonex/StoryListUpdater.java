/*
 * Runs on the main thread and refreshes the story adapter from the preference cache. It reaches
 * the fragment by casting the manager's listener to FragmentHolder.
 */
package app.brinonex;

import app.facebook.download.FbVideoFragment;
import app.facebook.download.FragmentHolder;
import app.saver.ui.FbStoryAdapter;

import com.meldelio.postdownloader.saver_model.FbStoryModel;

import java.util.List;
import java.util.Objects;

public final class StoryListUpdater implements Runnable {
    public final StoryDownloadManager owner;

    public StoryListUpdater(StoryDownloadManager storyDownloadManager) {
        this.owner = storyDownloadManager;
    }

    @Override
    public final void run() {
        // The listener must be a FragmentHolder whose fragment is set, or this line throws on the
        // main thread.
        FbVideoFragment fbVideoFragment = ((FragmentHolder) this.owner.listener).fragment;
        // The cache is read up to three times. A null or empty cache leaves the fragment and
        // adapter unchanged.
        if (fbVideoFragment.storyStore.loadStories() != null && fbVideoFragment.storyStore.loadStories().size() > 0) {
            List<FbStoryModel> loaded = fbVideoFragment.storyStore.loadStories();
            fbVideoFragment.stories = loaded;
            FbStoryAdapter fbStoryAdapter = fbVideoFragment.storyAdapter;
            Objects.requireNonNull(fbStoryAdapter);
            if (loaded != null) {
                fbStoryAdapter.userStories.clear();
                fbStoryAdapter.userStories.addAll(loaded);
                fbStoryAdapter.notifyDataSetChanged();
            }
        }
    }
}
