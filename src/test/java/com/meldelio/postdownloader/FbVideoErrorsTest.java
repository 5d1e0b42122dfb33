/*
 * Robolectric tests for the Facebook downloader's refusals and failures. They reuse
 * FbVideoDownloadTest's helpers to open the screen, submit a link, wait for dialogs and find the
 * save folder. Each test first registers page or file answers with Served.serve, or sets the
 * clipboard or a logged-in state, and only then opens the screen, because the screen reads that
 * state while it opens. Outcomes are read from toasts, dialogs, saved files and the next launched
 * activity. Teardown is shared with FbVideoDownloadTest.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.FbVideoDownloadTest.dialogWith;
import static com.meldelio.postdownloader.FbVideoDownloadTest.dir;
import static com.meldelio.postdownloader.FbVideoDownloadTest.openFacebook;
import static com.meldelio.postdownloader.FbVideoDownloadTest.submit;
import static com.meldelio.postdownloader.FbVideoDownloadTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import com.meldelio.postdownloader.saver_activity.Saver_LoginActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J5's rules and error paths: what a link must be, posts without a video, failed fetches. */
@RunWith(RobolectricTestRunner.class)
public class FbVideoErrorsTest {
  @After
  public void clean() throws Exception {
    // FbVideoDownloadTest's clean is an instance method, so a fresh instance is made just to run
    // the same teardown after each test here.
    new FbVideoDownloadTest().clean();
  }

  /**
   * Waits, through dialogWith, for a dialog that contains R.id.text1, then returns that view's
   * text as a plain String.
   */
  static String alertText() throws InterruptedException {
    return ((TextView) dialogWith(R.id.text1).findViewById(R.id.text1)).getText().toString();
  }

  @Test
  public void textThatIsNoFacebookLinkIsRefused() throws Exception {
    Activity fb = openFacebook();
    // Plain words are not a link at all, so they are refused with the enter_valid_url toast and
    // not with a dialog.
    submit(fb, "my video");
    assertEquals(fb.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
    // A well-formed link to another site passes the first check but fails the Facebook check,
    // which reports through an alert dialog instead of a toast.
    submit(fb, "https://www.example.com/v/1");
    assertEquals("Please enter valid URL for download facebook posts, try different URL.", alertText());
  }

  @Test
  public void aLinkCopiedBeforeOpeningTheScreenIsFetchedByItself() throws Exception {
    // The reel page must be served before the screen opens, because the copied link is fetched
    // while the screen starts.
    Served.serve("www.facebook.com/reel/123", FbVideoDownloadTest.VIDEO_PAGE);
    ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.facebook.com/reel/123"));
    Activity fb = openFacebook();
    // The quality dialog can only appear after the page was fetched, so seeing it proves the fetch
    // ran without any submit.
    dialogWith(R.id.btn_sddownload);
    assertEquals("https://www.facebook.com/reel/123", ((TextView) fb.findViewById(R.id.et_text)).getText().toString());
  }

  @Test
  public void offlineTheLinkIsNotFetched() throws Exception {
    // Starts the app offline and reaches the Facebook screen by the home screen's clicks, so the
    // link check runs with no network.
    Activity home = LaunchApp.start(false);
    home.findViewById(R.id.video_downloader).performClick();
    LaunchApp.next().findViewById(R.id.facebook).performClick();
    Activity fb = LaunchApp.next();
    submit(fb, "https://www.facebook.com/reel/123");
    // The visible tryagain view shows that the no-internet dialog was raised instead of a fetch.
    assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tryagain).isShown());
  }

  @Test
  public void aPostWithoutMediaOffersTheLoginWhenLoggedOut() throws Exception {
    String link = "https://www.facebook.com/groups/1/posts/2";
    // The page's only og:image is an icon image on the site itself, which this path handles as a
    // post without media.
    Served.serve("www.facebook.com/groups/1/posts/2", "<html><head><meta property=\"og:image\" "
        + "content=\"https://www.facebook.com/images/fb_icon_325x325.png\"></head></html>");
    Activity fb = openFacebook();
    submit(fb, link);
    Dialog sheet = dialogWith(R.id.btn_loginFacebook);
    // The link is stored under "link" in the "rate" preferences while the login sheet is showing.
    assertEquals(link, fb.getSharedPreferences("rate", 0).getString("link", null));
    sheet.findViewById(R.id.btn_loginFacebook).performClick();
    assertEquals(Saver_LoginActivity.class, LaunchApp.next().getClass());
  }

  @Test
  public void aMissingPageWhenLoggedInAsksForAnotherLink() throws Exception {
    // Puts the app in the logged-in state, so a missing page leads to the URL-issue alert instead
    // of the login sheet.
    FbStoriesTest.loggedInBefore();
    Activity fb = openFacebook();
    // No answer is registered for this address, so the fetch finds no page.
    submit(fb, "https://www.facebook.com/watch/?v=404");
    assertEquals("There is issue with this url please try different url.", alertText());
  }

  @Test
  public void aPhotoPostSavesTheImageUnderItsName() throws Exception {
    // Four bytes that begin with the JPEG start marker FF D8 FF; the assertion compares the saved
    // file with them byte for byte.
    byte[] jpg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 9};
    // The og:image address carries a query, ?stp=1, which the served address and the saved file
    // name both leave out.
    Served.serve("www.facebook.com/photo.php?fbid=5", "<html><head><meta property=\"og:image\" "
        + "content=\"https://scontent.xx.fbcdn.net/v/p5.jpg?stp=1\"></head></html>");
    Served.serve("scontent.xx.fbcdn.net/v/p5.jpg", jpg);
    Activity fb = openFacebook();
    submit(fb, "https://www.facebook.com/photo.php?fbid=5");
    // Waits until the result card R.id.dialog is shown, which happens after the image is saved.
    waitFor(() -> fb.findViewById(R.id.dialog).isShown());
    assertArrayEquals(jpg, Files.readAllBytes(new File(dir(), "p5.jpg").toPath()));
    // A photo result keeps the play icon hidden.
    assertFalse(fb.findViewById(R.id.play).isShown());
  }

  @Test
  public void aVideoThatFailsToDownloadIsReportedAndNotSaved() throws Exception {
    // The video address is inside a script with escaped slashes, and nothing is served at it, so
    // the download fails.
    Served.serve("www.facebook.com/reel/9", "<html><script>{\"playable_url\":"
        + "\"https:\\/\\/video.xx.fbcdn.net\\/v\\/gone.mp4\"}</script></html>");
    Activity fb = openFacebook();
    submit(fb, "https://www.facebook.com/reel/9");
    Dialog quality = dialogWith(R.id.btn_sddownload);
    // The page gives only playable_url, so the quality dialog shows the SD button and hides the HD
    // one.
    assertFalse(quality.findViewById(R.id.btn_hddownload).isShown());
    quality.findViewById(R.id.btn_sddownload).performClick();
    waitFor(() -> "Something went wrong....".equals(ShadowToast.getTextOfLatestToast()));
    // Neither a file under the name gone.mp4.mp4 nor a result card may be left behind after the
    // failed download.
    assertFalse(new File(dir(), "gone.mp4.mp4").exists());
    assertFalse(fb.findViewById(R.id.dialog).isShown());
  }

  @Test
  public void aCopiedPhotoLinkThatFailedIsTriedAgainWhenTheScreenComesBack() throws Exception {
    // Only the page is served at first; its image is not, so the automatic fetch from the
    // clipboard fails.
    Served.serve("www.facebook.com/photo.php?fbid=6", "<html><head><meta property=\"og:image\" "
        + "content=\"https://scontent.xx.fbcdn.net/v/p6.jpg\"></head></html>");
    ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("link", "https://www.facebook.com/photo.php?fbid=6"));
    Activity fb = openFacebook();
    waitFor(() -> "Something went wrong....".equals(ShadowToast.getTextOfLatestToast()));
    // The image is served only now, so the retry triggered by returning to the tab can succeed.
    Served.serve("scontent.xx.fbcdn.net/v/p6.jpg", new byte[] {6});
    // Switches to the downloads tab and back to the Facebook tab (ids as they stand), which
    // retries the copied link.
    fb.findViewById(R.id.download).performClick(); // the saved files' tab, and back
    fb.findViewById(R.id.facebbok).performClick();
    waitFor(() -> new File(dir(), "p6.jpg").exists());
  }
}
