/*
 * Reloads the cached story list on a background thread after a short pause and posts it on
 * EventBus.
 */
package app.brinonex;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class StoryLoadTask implements Runnable {
    public final StoryDownloadManager owner;

    public StoryLoadTask(StoryDownloadManager storyDownloadManager) {
        this.owner = storyDownloadManager;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        try {
            // Waits 500 ms; an interrupt only cuts the wait short.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Load the cached stories and publish them
        owner.stories = new PrefsHelper(owner.appContext).loadStories();
        // The posted value is null when nothing is cached.
        EventBus.getDefault().post(owner.stories);
    }
}
