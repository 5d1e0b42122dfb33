/*
 * Opens one owner's stories when their picture is tapped. It shows the host fragment's loading
 * bar, starts a background StoryDownloadTask for the story id on the fragment's storyLoader, and
 * flags the fragment as showing user stories.
 */
package app.saver.ui;

import android.view.View;

import app.brinonex.StoryDownloadManager;
import app.brinonex.StoryDownloadTask;
import app.facebook.download.FbVideoFragment;

import com.meldelio.postdownloader.saver_model.FbStoryModel;

public final class FbStoryClickListener implements View.OnClickListener {
    public final FbStoryAdapter adapter;
    public final FbStoryModel model;

    public FbStoryClickListener(FbStoryAdapter adapter, FbStoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        String storyId = this.model.getStoryId();
        // The cast requires the adapter's host to be an FbVideoFragment; any other host throws
        // ClassCastException here.
        FbVideoFragment fragment = (FbVideoFragment) this.adapter.callback;
        fragment.loadingBar.setVisibility(View.VISIBLE);
        StoryDownloadManager manager = fragment.storyLoader;
        // Fetch the selected story off the main thread
        new Thread(new StoryDownloadTask(manager, storyId)).start();
        fragment.showingUserStories = true;
    }
}
