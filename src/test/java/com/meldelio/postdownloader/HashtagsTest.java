/*
 * Tests the two hashtag flows end to end. Offline, the home screen opens the shipped list
 * (Saver_HashTagActivity), where a category's details copy all its tags. Online, the path is home,
 * the hub, the category grid, a sub-category and then details, each a different Saver_Tag
 * activity, where the copy button copies the group. The static helpers clip, text and child are
 * also used by HashtagRulesTest.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagDetailsActivity;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagHomeActivity;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagSubCategoryActivity;
import com.meldelio.postdownloader.saver_hastag.Saver_HashTagActivity;
import com.meldelio.postdownloader.saver_hastag.Saver_HashTagDetailActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J10: hashtags copied from the shipped list (home) and from the backend's list (hub). */
@RunWith(RobolectricTestRunner.class)
public class HashtagsTest {
  @After
  public void clean() throws Exception {
    Served.clear();
  }

  /**
   * Returns the text of the clipboard's first item; it assumes a clip has already been set by the
   * screen under test.
   */
  static String clip(Activity a) {
    ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
    return cm.getPrimaryClip().getItemAt(0).getText().toString();
  }

  /**
   * Returns the text of the TextView with the given id inside v, so it works on list rows and on a
   * window's decor view alike.
   */
  static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  /** The list's child at a position once the list shows it (the data may come from the web). */
  static View child(ViewGroup list, int pos) throws Exception {
    // Up to 200 rounds, each sleeping 20 ms of real time for background work and advancing the
    // looper by 100 ms: about 4 s real and 20 s app time at most.
    for (int i = 0; i < 200 && list.getChildCount() <= pos; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    // If the row never appeared, getChildAt is out of range and returns null, so the caller fails
    // at its next use.
    return list.getChildAt(pos);
  }

  @Test
  public void offlineCategoryTagsAreCopied() throws Exception {
    Activity home = LaunchApp.start(false);
    home.findViewById(R.id.imgHastag).performClick();
    Activity list = LaunchApp.next();
    assertEquals(Saver_HashTagActivity.class, list.getClass());
    // The third row of the shipped list is expected to be the Family category.
    View row = child(list.findViewById(R.id.rvHashTag), 2);
    assertEquals("Family", text(row, R.id.tvTagName));
    row.performClick();
    Activity detail = LaunchApp.next();
    assertEquals(Saver_HashTagDetailActivity.class, detail.getClass());
    assertEquals("Family", text(detail.getWindow().getDecorView(), R.id.tvHeadName));
    RecyclerView tags = detail.findViewById(R.id.rvHashTag);
    // The adapter holds all ten of Family's tags, not only the rows that were laid out.
    assertEquals(10, tags.getAdapter().getItemCount());
    assertEquals("#familytime", text(child(tags, 1), R.id.tvHasTagTitle));
    // The bottom bar copies every tag of the category, joined by single spaces, in list order.
    detail.findViewById(R.id.llBottom).performClick();
    assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    assertEquals("#family #familytime #familyfirst #love #home #parents #kids #together #blessed #happy", clip(detail));
  }

  @Test
  public void onlineCategoryThenTagGroupIsCopied() throws Exception {
    Activity home = LaunchApp.start(true);
    home.findViewById(R.id.video_downloader).performClick();
    Activity hub = LaunchApp.next();
    hub.findViewById(R.id.imgHastag).performClick();
    Activity tagHome = LaunchApp.next();
    assertEquals(Saver_TagHomeActivity.class, tagHome.getClass());
    // The second grid cell is the Food category; the grid fills only after the data arrives, which
    // child waits for.
    View food = child(tagHome.findViewById(R.id.grid), 1);
    assertEquals("Food", text(food, R.id.hashtagtext));
    food.performClick();
    Activity sub = LaunchApp.next();
    assertEquals(Saver_TagSubCategoryActivity.class, sub.getClass());
    assertEquals("Food", text(sub.getWindow().getDecorView(), R.id.text));
    View dinner = child(sub.findViewById(R.id.list_view), 1);
    assertEquals("Dinner", text(dinner, R.id.txtName));
    dinner.performClick();
    Activity details = LaunchApp.next();
    assertEquals(Saver_TagDetailsActivity.class, details.getClass());
    assertEquals("Dinner", text(details.getWindow().getDecorView(), R.id.text));
    // The tag count is the hashtag_count string formatted with "5", matching the five tags copied
    // below.
    assertEquals(details.getString(R.string.hashtag_count, "5"), text(details.getWindow().getDecorView(), R.id.txtTagCount));
    details.findViewById(R.id.btn_copy_tag).performClick();
    assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    assertEquals("#food #foodie #yummy #delicious #dinner", clip(details));
  }
}
