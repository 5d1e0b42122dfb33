/*
 * Tests the hashtag screens' edge cases. The first covers the backend list at LIST: an answer that
 * is not JSON leaves the grid without an adapter and shows an error toast, and a category with an
 * empty hashtag array is left out. The second covers the details screen: with a fake installed
 * Twitter launcher activity and no Instagram one, the app buttons copy the tags and then either
 * launch the app or toast that it is missing, and the search highlights each "#". The third covers
 * a single offline tag copied by a long press. Navigation goes through open, which clicks a button
 * and returns the activity it launched.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.HashtagsTest.child;
import static com.meldelio.postdownloader.HashtagsTest.clip;
import static com.meldelio.postdownloader.HashtagsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** J10's branches: the backend's list (a bad answer, empty categories), the details' app buttons and search, one tag copied. */
@RunWith(RobolectricTestRunner.class)
public class HashtagRulesTest {
  /**
   * The backend address whose answer each test may register with Served.serve; the teardown clears
   * it again.
   */
  static final String LIST = "backend.example/DemoPublisher/AllVideoDownloader/HashTag/hastag.json";

  @After
  public void clean() throws Exception {
    Served.clear();
  }

  /**
   * Clicks the given view on one screen and returns the next activity LaunchApp reports, that is,
   * the screen the click opened.
   */
  static Activity open(Activity from, int button) throws Exception {
    from.findViewById(button).performClick();
    return LaunchApp.next();
  }

  @Test
  public void aBadAnswerShowsNoCategoriesAndCategoriesWithoutTagsAreLeftOut() throws Exception {
    // A non-JSON body is served for the list, so parsing the answer fails.
    Served.serve(LIST, "Service Unavailable");
    Activity hub = open(LaunchApp.start(true), R.id.video_downloader);
    Activity tagHome = open(hub, R.id.imgHastag);
    // Advances the main looper by five seconds of app time so the request can finish and its error
    // handling can run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertNull(((RecyclerView) tagHome.findViewById(R.id.grid)).getAdapter());
    assertFalse(((SwipeRefreshLayout) tagHome.findViewById(R.id.swipe_reload)).isRefreshing());
    assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
    // Leaves the category screen, so that reopening it from the hub fetches the list again under
    // the new answer.
    tagHome.onBackPressed();
    // Two categories: Eid has an empty hashtag array and Funny has one group, so only Funny should
    // be shown.
    Served.serve(LIST, "{\"status\":true,\"data\":[{\"id\":1,\"name\":\"Eid\",\"hashtag\":[]},{\"id\":2,\"name\":"
        + "\"Funny\",\"hashtag\":[{\"category\":\"Funny\",\"tag_name\":\"Jokes\",\"tag_name_detail\":\"#lol #joke\"}]}]}");
    tagHome = open(hub, R.id.imgHastag);
    RecyclerView grid = tagHome.findViewById(R.id.grid);
    assertEquals("Funny", text(child(grid, 0), R.id.hashtagtext));
    // A count of 1 confirms that Eid was dropped and not just rendered after Funny.
    assertEquals(1, grid.getAdapter().getItemCount());
  }

  @Test
  public void detailsCopyThenOpenTheAppOrSayItIsMissingAndSearchHighlightsEachMatch() throws Exception {
    // Registers a Twitter activity with a MAIN/LAUNCHER filter, so the package manager finds a
    // launchable Twitter app; no Instagram app is added.
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.StartActivity");
    pm.addActivityIfNotPresent(twitter);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    pm.addIntentFilterForActivity(twitter, launcher);
    Activity tagHome = open(open(LaunchApp.start(true), R.id.video_downloader), R.id.imgHastag);
    child(tagHome.findViewById(R.id.grid), 0).performClick();
    Activity sub = LaunchApp.next();
    child(sub.findViewById(R.id.list_view), 0).performClick();
    Activity details = LaunchApp.next();
    // The expected tag text of the first group under the first category, six tags in all.
    String love = "#love #instagood #photooftheday #beautiful #happy #cute";
    details.findViewById(R.id.btn_instagram).performClick();
    // With Instagram missing, the button shows a toast, but the next assertion shows the tags were
    // copied to the clipboard anyway.
    assertEquals("Sorry, Instagram App Not Found", ShadowToast.getTextOfLatestToast());
    assertEquals(love, clip(details));
    details.findViewById(R.id.btn_twitter).performClick();
    // The Twitter button starts an activity, and its intent targets the registered component.
    Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(twitter, sent.getComponent());
    MenuItem search = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menuSearch);
    search.expandActionView();
    ((SearchView) search.getActionView()).setQuery("#", false);
    Spanned tags = (Spanned) ((TextView) details.findViewById(R.id.txtTags)).getText();
    assertEquals(6, tags.getSpans(0, tags.length(), BackgroundColorSpan.class).length);
  }

  @Test
  public void longPressingOneOfflineTagCopiesThatTagAlone() throws Exception {
    // Offline, the home screen's imgHastag opens the shipped list directly, without going through
    // the hub.
    Activity list = open(LaunchApp.start(false), R.id.imgHastag);
    child(list.findViewById(R.id.rvHashTag), 0).performClick();
    Activity detail = LaunchApp.next();
    // A long press on the second row copies only that row's tag, "#instagood", and not the whole
    // group.
    child(detail.findViewById(R.id.rvHashTag), 1).performLongClick();
    assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    assertEquals("#instagood", clip(detail));
  }
}
