/*
 * Loads the stories of one bucket on its own thread by blocking on the owner's
 * BucketStoriesCallable. It then passes the edges at data.bucket.unified_stories to parseStories.
 * A failed request or a response without that path leads to an empty list posted on EventBus.
 */
package app.brinonex;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoryDownloadTask implements Runnable {
    public final String bucketId;
    public final StoryDownloadManager owner;

    public StoryDownloadTask(StoryDownloadManager storyDownloadManager, String bucketId) {
        this.owner = storyDownloadManager;
        this.bucketId = bucketId;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        JSONArray edges;
        String response;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The owner.new syntax is needed because BucketStoriesCallable is an inner class of
            // StoryDownloadManager.
            response = ((String) executor.submit(owner.new BucketStoriesCallable(bucketId)).get());
        } catch (Exception e) {
            e.printStackTrace();
            response = "error";
        }
        executor.shutdown();
        // A failed request yields null; treat it like an unreadable response
        if (response == null) {
            response = "error";
        }
        try {
            JSONObject json = new JSONObject(response);
            edges = json.getJSONObject("data").getJSONObject("bucket").getJSONObject("unified_stories").getJSONArray("edges");
            owner.parseStories(edges);
        } catch (JSONException e) {
            e.printStackTrace();
            // Subscribers receive an empty list here in place of stories.
            EventBus.getDefault().post(new ArrayList());
        }
    }
}
