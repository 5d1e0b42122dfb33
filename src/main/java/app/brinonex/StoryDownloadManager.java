/*
 * Fetches the account's story tray from a GraphQL endpoint one page at a time, caches the growing
 * list and announces it. refreshStories either resets state and starts a network pass or reloads
 * the cache, in both cases on a new thread. fetchStories blocks on StoryBucketsCallable, parses
 * one page, saves and posts the list, then calls itself while has_next_page is true, carrying
 * nextCursor from call to call. StoryDownloadTask uses BucketStoriesCallable and parseStories to
 * turn one bucket's content into StoryResModel items posted on EventBus.
 */
package app.brinonex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_model.EventDataModel;
import com.meldelio.postdownloader.saver_model.FbStoryModel;
import com.meldelio.postdownloader.saver_model.StoryResModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * Pages through the account's story buckets, caches them per account, publishes them through
 * EventBus and posts adapter updates for the listener.
 */
public class StoryDownloadManager {

    public Context appContext;
    public FbAccount account;
    public FragmentCallbacks listener;
    /**
     * End cursor of the last page read. The next request sends it, and a network refresh resets it
     * to an empty string.
     */
    public String nextCursor = "";
    /**
     * Copied from page_info on each page; fetchStories keeps recursing while it is true.
     */
    public boolean hasNextPage = false;
    /**
     * Goes from 0 to 1 on the first bucket of a refresh, so that one bucket is dropped.
     */
    public int bucketsSkipped = 0;
    /**
     * Grows across the pages of one pass. A refresh replaces the list with a new object, so a list
     * already posted stops changing from then on.
     */
    public List<FbStoryModel> stories = new ArrayList<>();
    public PrefsHelper prefs;

    public StoryDownloadManager(Context context, FragmentCallbacks fragmentCallbacks) {
        listener = fragmentCallbacks;
        appContext = context;
        account = new FbAccount(context);
        prefs = new PrefsHelper(context);
    }

    /**
     * true clears the list and pages through the network from the first page. false loads the
     * cached list. Both run on a new thread.
     */
    public void refreshStories(boolean fetchRemote) {
        Thread thread;
        // Cursor, list and skip counter are reset before the thread starts, so the first request
        // of the pass begins at the first page.
        if (fetchRemote) {
            this.stories = new ArrayList();
            this.nextCursor = "";
            this.bucketsSkipped = 0;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    StoryDownloadManager.this.fetchStories();
                }
            });
        } else {
            // StoryLoadTask reads the preference cache and makes no network request.
            thread = new Thread(new StoryLoadTask(this));
        }
        thread.start();
    }

    /**
     * Runs on the background thread started by refreshStories. Each page re-saves and re-posts the
     * whole list so far, then recurses, so a tray of n pages takes n nested calls on the same
     * stack.
     */
    public void fetchStories() {
        String response = null;
        try {
            // A new single-thread executor is made for each page; get() blocks this thread until
            // the request finishes.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            try {
                response = (String) executor.submit(new StoryBucketsCallable(this.nextCursor)).get();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed or interrupted request becomes the text "error". The JSON parse below
                // rejects it, which ends the pass in the catch block.
                response = "error";
            }
            executor.shutdown();
            JSONObject json = new JSONObject(response);
            // Both the edges and page_info are read from data.node.unified_stories_buckets; a
            // missing key throws and stops paging.
            JSONArray edges = json.getJSONObject("data").getJSONObject("node").getJSONObject("unified_stories_buckets").getJSONArray("edges");
            JSONObject pageInfo = json.getJSONObject("data").getJSONObject("node").getJSONObject("unified_stories_buckets").getJSONObject("page_info");
            this.hasNextPage = pageInfo.getBoolean("has_next_page");
            // Stored before the loop so that the recursive call below requests the page after this
            // one.
            this.nextCursor = pageInfo.getString("end_cursor");
            for (int i = 0; i < edges.length(); i++) {
                // The very first bucket is skipped once
                if (bucketsSkipped == 0) {
                    // Only a network refresh resets this counter, so exactly one bucket is dropped
                    // per pass. Example: two pages of 3 buckets keep 2 plus 3, that is 5 stories.
                    this.bucketsSkipped = bucketsSkipped + 1;
                } else {
                    JSONObject node = edges.getJSONObject(i).getJSONObject("node");
                    String id = node.getString("id");
                    String ownerName = node.getJSONObject("story_bucket_owner").getString("name");
                    String pictureUri = node.getJSONObject("owner").getJSONObject("profile_picture").getString("uri");
                    // The bucket id fills both the first and the last constructor arguments.
                    this.stories.add(new FbStoryModel(id, ownerName, pictureUri, id));
                }
            }
            // The whole list so far is written under the same key that PrefsHelper.loadStories
            // reads, so the cache grows page by page.
            String storiesJson = this.prefs.gson.toJson(this.stories, new StoryListTypeToken(this.prefs).getType());
            this.prefs.putPref("stories" + this.prefs.getPref("c_user"), storiesJson);
            // Subscribers receive the live list object, which later pages of this pass keep
            // appending to.
            EventBus.getDefault().post(this.stories);
            if (listener != null) {
                // Adapter changes must run on the main thread, so StoryListUpdater is posted to
                // the main looper. It reloads the list from preferences rather than reading this
                // field.
                new Handler(Looper.getMainLooper()).post(new StoryListUpdater(this));
            }
            if (this.hasNextPage) {
                fetchStories();
            }
        } catch (Exception e) {
            // An HTML login page instead of JSON means the session has expired
            if (response != null &&
                    response.contains("<head><meta charset=\"utf-8\" /><meta name=\"referrer\" content=\"origin-when-crossorigin\"")) {
                // Any other failure is only printed, and paging stops without an event.
                EventBus.getDefault().post(new EventDataModel("logout", 1));
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds the form-encoded POST for one page of story buckets. call() reads the outer
     * nextCursor field at the moment it runs.
     */
    public class StoryBucketsCallable implements Callable {
        public StoryBucketsCallable(String cursor) {
        }

        @Override
        public Object call() throws Exception {
            String body;
            HashMap headers = new HashMap();
            headers.put("accept", "*/*");
            headers.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            headers.put("cache-control", "max-age=0");
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("origin", "https://www.facebook.com");
            headers.put("referer", " https://www.facebook.com");
            headers.put("sec-fetch-dest", "document");
            headers.put("sec-fetch-mode", "navigate");
            headers.put("sec-fetch-site", "same-origin");
            headers.put("sec-fetch-user", "?1");
            headers.put("upgrade-insecure-requests", "1");
            // The cookie header comes from the saved session, and av and id come from c_user, so
            // the request needs a logged-in account.
            headers.put("cookie", Saver_ApplicationDownloader.getFbCookiesId());
            HashMap params = new HashMap();
            params.put("fb_dtsg", StoryDownloadManager.this.account.getFbDtsg());
            // The variables JSON is built by string concatenation and asks for 50 buckets per
            // page, inserting nextCursor and c_user as they are.
            params.put("variables", "{\"bucketsCount\":50,\"cursor\":\"" + StoryDownloadManager.this.nextCursor + "\",\"hideSelfBucket\":false,\"pinnedIDs\":[\"\"],\"scale\":2,\"showExtendedViewerOverlay\":false,\"showNavPane\":true,\"storiesTrayType\":\"TOP_OF_FEED_TRAY\",\"id\":\"" + StoryDownloadManager.this.account.getCookie().c_user + "\"}");
            params.put("doc_id", "4031162807007190");
            params.put("av", StoryDownloadManager.this.account.getCookie().c_user);
            try {
                // Jsoup's body limit is raised to 10485760 bytes. Any network or HTTP error status
                // is caught and turned into a null result.
                body = Jsoup.connect("https://www.facebook.com/api/graphql/").userAgent(StoryDownloadManager.this.account.userAgent).data(params).maxBodySize(10485760).headers(headers).method(Connection.Method.POST).execute().body();
            } catch (Exception e) {
                e.printStackTrace();
                body = null;
            }
            return body;
        }
    }

    /**
     * Same request shape as StoryBucketsCallable, but for the content of one bucket, whose id is
     * sent as both bucketID and initialBucketID.
     */
    public class BucketStoriesCallable implements Callable {
        public String bucketId;

        public BucketStoriesCallable(String bucketId) {
            this.bucketId = bucketId;
        }

        @Override
        public Object call() throws Exception {
            String body;
            HashMap headers = new HashMap();
            headers.put("accept", "*/*");
            headers.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            headers.put("cache-control", "max-age=0");
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("origin", "https://www.facebook.com");
            headers.put("referer", " https://www.facebook.com");
            headers.put("sec-fetch-dest", "document");
            headers.put("sec-fetch-mode", "navigate");
            headers.put("sec-fetch-site", "same-origin");
            headers.put("sec-fetch-user", "?1");
            headers.put("upgrade-insecure-requests", "1");
            headers.put("cookie", Saver_ApplicationDownloader.getFbCookiesId());
            HashMap params = new HashMap();
            params.put("fb_dtsg", StoryDownloadManager.this.account.getFbDtsg());
            params.put("variables", "{\"blur\":20,\"bucketID\":\"" + this.bucketId + "\",\"initialBucketID\":\"" + this.bucketId + "\",\"initialLoad\":true,\"scale\":2,\"shouldEnableLiveInStories\":true,\"shouldEnableLiveInStoriesDropdown\":false,\"showSuggestedStickerReplies\":false}");
            params.put("doc_id", "5377326785610945");
            params.put("av", StoryDownloadManager.this.account.getCookie().c_user);
            try {
                body = Jsoup.connect("https://www.facebook.com/api/graphql/").userAgent(StoryDownloadManager.this.account.userAgent).data(params).maxBodySize(10485760).headers(headers).method(Connection.Method.POST).execute().body();
            } catch (Exception e) {
                e.printStackTrace();
                body = null;
            }
            return body;
        }
    }

    /**
     * Uses only the first attachment of each edge. A Photo takes image.uri and a Video takes
     * playable_url_quality_hd; other types are skipped. The second StoryResModel argument comes
     * from the same URL through StringUtils with "?" and "/".
     */
    public void parseStories(JSONArray edges) {
        ArrayList results = new ArrayList();
        for (int i = 0; i < edges.length(); i++) {
            try {
                // An edge whose node has no attachments or media throws JSONException. The
                // exception is handled per edge, so later edges are still read.
                JSONObject media = edges.getJSONObject(i).getJSONObject("node").getJSONArray("attachments").getJSONObject(0).getJSONObject("media");
                if (media.getString("__typename").equals("Photo")) {
                    // Example: a URI ending in a/b/c.jpg?x=1 is cut at the question mark, and the
                    // text after the last slash gives c.jpg.
                    results.add(new StoryResModel(media.getJSONObject("image").getString("uri"), StringUtils.substringAfterLast(StringUtils.substringBefore(media.getJSONObject("image").getString("uri"), "?"), "/")));
                } else if (media.getString("__typename").equals("Video")) {
                    results.add(new StoryResModel(media.getString("playable_url_quality_hd"), StringUtils.substringAfterLast(StringUtils.substringBefore(media.getString("playable_url_quality_hd"), "?"), "/")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The partial list is also posted here, so one call can post the same list several
                // times, once per bad edge plus once at the end.
                EventBus.getDefault().post(results);
            }
        }
        EventBus.getDefault().post(results);
    }

    /**
     * Declares no methods; StoryListUpdater casts the listener to FragmentHolder to reach the
     * fragment.
     */
    public interface FragmentCallbacks {
    }
}
