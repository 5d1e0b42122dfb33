/*
 * Drives the Instagram downloader's story flow under Robolectric against served API replies. Each
 * test starts from a saved login written into the insta_session preferences and a tray reply with
 * two entries, only the first of which has a user. Tests serve a full_detail_info reply for user
 * 77, open the downloader through the shared helper and tap the tray's single row. They then check
 * the stories list, the no-data text, files saved under insta() and the toasts. Served files,
 * cookies and the download folder are removed after each test, so no test sees another's replies
 * or files.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.InstagramDownloadTest.insta;
import static com.meldelio.postdownloader.InstagramDownloadTest.openInstagram;
import static com.meldelio.postdownloader.InstagramDownloadTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J4: with a saved login the downloader shows the story tray; a user's stories open and one is saved. */
@RunWith(RobolectricTestRunner.class)
public class InstagramStoriesTest {
  /**
   * A request path ending in '/' is answered from [path]index.html, so the served files carry that
   * name.
   */
  static final String TRAY = "i.instagram.com/api/v1/feed/reels_tray/index.html";
  /**
   * 77 is the pk of the tray's first user, and this reply fills the stories list when that row is
   * tapped.
   */
  static final String ANN = "i.instagram.com/api/v1/users/77/full_detail_info/index.html";

  @Before
  public void loggedIn() throws Exception {
    // commit() writes synchronously, so the login is stored before the downloader is opened and
    // reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences("insta_session", Context.MODE_PRIVATE).edit()
        .putBoolean("IsInstaLogin", true).putString("user_id", "42").putString("session_id", "s").commit();
    // Only the first of the two entries has a user; tapFirstUser expects exactly one row from
    // them.
    Served.serve(TRAY, "{\"tray\":[{\"id\":\"1\",\"user\":{\"pk\":77,\"full_name\":\"Ann Example\","
        + "\"profile_pic_url\":\"https://scontent.cdninstagram.com/v/ann.jpg\"}},{\"id\":\"2\"}]}");
  }

  @After
  public void cleanUp() throws Exception {
    // Clearing served replies, cookies and the download folder keeps each test's data and saved
    // files from reaching the next test.
    Served.clear();
    CookieManager.getInstance().removeAllCookies(null);
    InstagramDownloadTest.deleteTree(insta());
  }

  /** Opens the downloader, waits for the tray and taps its first user. */
  private static Activity openFirstUser() throws Exception {
    return tapFirstUser(openInstagram(true));
  }

  private static Activity tapFirstUser(Activity insta) throws Exception {
    RecyclerView tray = insta.findViewById(R.id.RVUserList);
    // The tray loads in the background; waitFor polls until a row is bound.
    waitFor(() -> tray.getChildCount() > 0);
    // One row from two tray entries: the entry without a user must not be listed.
    assertEquals(1, tray.getChildCount());
    View ann = tray.getChildAt(0);
    assertEquals("Ann Example", ((TextView) ann.findViewById(R.id.real_name)).getText().toString());
    // The click goes to the story layout inside the row, not to the row itself.
    ann.findViewById(R.id.RLStoryLayout).performClick();
    return insta;
  }

  @Test
  public void aTappedUsersVideoStoryIsSavedAsItsStoryFile() throws Exception {
    // Eight bytes served as the story's video; the saved file must match them byte for byte.
    byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    // Named without the reply's ?e=1 query, so the plain [host]/[path] file answers that request.
    Served.serve("scontent.cdninstagram.com/v/s1.mp4", video);
    // media_type 2 with video_versions marks a video story; the visible play icon checked below
    // shows it was read as one.
    Served.serve(ANN, "{\"reel_feed\":{\"items\":[{\"id\":\"s1\",\"media_type\":2,"
        + "\"video_versions\":[{\"url\":\"https://scontent.cdninstagram.com/v/s1.mp4?e=1\"}],"
        + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://scontent.cdninstagram.com/v/s1.jpg\"}]}}]}}");
    Activity insta = openFirstUser();
    RecyclerView stories = insta.findViewById(R.id.RVStories);
    waitFor(() -> stories.getChildCount() > 0);
    View story = stories.getChildAt(0);
    assertEquals(View.VISIBLE, story.findViewById(R.id.iv_play).getVisibility());

    story.findViewById(R.id.tv_download).performClick();
    // ll_download_show becoming visible marks the download as finished; only then is the file
    // read.
    waitFor(() -> story.findViewById(R.id.ll_download_show).getVisibility() == View.VISIBLE);
    // The saved name is story_ plus the item id plus .mp4 for a video.
    assertArrayEquals(video, Files.readAllBytes(new File(insta(), "story_s1.mp4").toPath()));
    assertEquals(View.GONE, story.findViewById(R.id.tv_download).getVisibility());
    assertEquals("Download complete, you can see this in download section", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void afterLogoutAndLoginAgainAUsersStoriesShow() throws Exception {
    Served.serve(ANN, "{\"reel_feed\":{\"items\":[{\"id\":\"p1\",\"media_type\":1,"
        + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://scontent.cdninstagram.com/v/p1.jpg\"}]}}]}}");
    Activity insta = openInstagram(true);
    // Tapping the login row while logged in brings up a dialog whose positive button logs out; the
    // login screen follows.
    insta.findViewById(R.id.RLLoginInstagram).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Activity login = InstagramLoginTest.openLogin(insta);
    // The login page finishing with these cookies yields a new session for user 42.
    InstagramLoginTest.pageFinished(login, "ds_user_id=42", "sessionid=s2");
    // The login screen's OK result is handed to the downloader directly, as the system would on
    // return.
    shadowOf(insta).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
    tapFirstUser(insta);
    RecyclerView stories = insta.findViewById(R.id.RVStories);
    // An adapter being set shows that the stories request ran after the new login.
    waitFor(() -> stories.getAdapter() != null);
    assertTrue(stories.isShown());
  }

  @Test
  public void aUserWithoutStoriesShowsTheNoDataText() throws Exception {
    // An empty items list is the no-stories case.
    Served.serve(ANN, "{\"reel_feed\":{\"items\":[]}}");
    Activity insta = openFirstUser();
    View noData = insta.findViewById(R.id.txt_nodata);
    waitFor(() -> noData.getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, noData.getVisibility());
  }

  @Test
  public void aStoryWhoseMediaFailsRestoresTheDownloadButton() throws Exception {
    // gone.jpg is not served by this test, so fetching the media fails.
    Served.serve(ANN, "{\"reel_feed\":{\"items\":[{\"id\":\"p1\",\"media_type\":1,"
        + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://scontent.cdninstagram.com/v/gone.jpg\"}]}}]}}");
    Activity insta = openFirstUser();
    RecyclerView stories = insta.findViewById(R.id.RVStories);
    waitFor(() -> stories.getChildCount() > 0);
    stories.getChildAt(0).findViewById(R.id.tv_download).performClick();
    // The failure is reported only by toast; the wait ends once that exact text shows.
    waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, stories.getChildAt(0).findViewById(R.id.tv_download).getVisibility());
    // An image story would be saved as story_p1.png; no such file may be left after the failure.
    assertEquals(false, new File(insta(), "story_p1.png").exists());
  }

  /** Opens the user's one story of the given type, its media not served, and taps the viewer's download. */
  private static void failedDownloadInViewer(int type) throws Exception {
    // Both video and image URLs are in the reply, so one reply fits either type; type 2 is a video
    // and 1 is an image, as in the tests above, and neither URL is served.
    Served.serve(ANN, "{\"reel_feed\":{\"items\":[{\"id\":\"s2\",\"media_type\":" + type + ","
        + "\"video_versions\":[{\"url\":\"https://scontent.cdninstagram.com/v/gone.mp4\"}],"
        + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://scontent.cdninstagram.com/v/gone.jpg\"}]}}]}}");
    RecyclerView stories = openFirstUser().findViewById(R.id.RVStories);
    waitFor(() -> stories.getChildCount() > 0);
    // Tapping the row itself opens the viewer activity; LaunchApp.next creates it so its download
    // button can be tapped.
    stories.getChildAt(0).performClick();
    LaunchApp.next().findViewById(R.id.download).performClick();
    // Waits for any toast, then requires that it is the failure text.
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aVideoStoryWhoseDownloadFailsInThePlayerSaysItFailed() throws Exception {
    failedDownloadInViewer(2);
    assertEquals(false, new File(insta(), "story_s2.mp4").exists());
  }

  @Test
  public void anImageStoryWhoseDownloadFailsInThePreviewSaysItFailed() throws Exception {
    // Only the failure toast is checked for the image case.
    failedDownloadInViewer(1);
  }
}
