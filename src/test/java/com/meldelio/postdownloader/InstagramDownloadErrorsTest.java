/*
 * Tests the Instagram downloader's checks and failures, and answers in the "items" format. Each
 * test serves a post's JSON at the link's address plus index.html?__a=1, serves only the media
 * files that should download, and then submits a link or puts one on the clipboard. Results are
 * read from toasts, dialogs, the loading animation and files in the insta() folder. Helpers come
 * from InstagramDownloadTest; the teardown clears served answers and deletes the save folder.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.InstagramDownloadTest.download;
import static com.meldelio.postdownloader.InstagramDownloadTest.insta;
import static com.meldelio.postdownloader.InstagramDownloadTest.openInstagram;
import static com.meldelio.postdownloader.InstagramDownloadTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2's rules and error paths: the link's checks, the answers and downloads that fail, the second answer format. */
@RunWith(RobolectricTestRunner.class)
public class InstagramDownloadErrorsTest {
  @After
  public void cleanUp() throws Exception {
    Served.clear();
    // Deletes the save folder so that files from one test do not satisfy another test's
    // assertions.
    InstagramDownloadTest.deleteTree(insta());
  }

  /**
   * Returns the text of the latest dialog, which must already be showing; unlike the Facebook
   * helper, it does not wait.
   */
  private static String alertText() {
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    return ((TextView) d.findViewById(R.id.text1)).getText().toString();
  }

  /** Lets the request go and come back: the loading animation hides when the answer is handled. */
  private static void awaitAnswer(Activity insta) throws Exception {
    View loading = insta.findViewById(R.id.animationView);
    // Waits until the animation is not VISIBLE; either GONE or INVISIBLE counts as handled.
    waitFor(() -> loading.getVisibility() != View.VISIBLE);
  }

  @Test
  public void textThatIsNoLinkIsRefusedWithAToast() throws Exception {
    // Offline, yet plain words still get the invalid-URL toast, so the link's format is checked
    // before the network.
    Activity insta = openInstagram(false);
    download(insta, "just some words");
    assertEquals(insta.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aLinkToAnotherSiteShowsTheInvalidUrlAlert() throws Exception {
    Activity insta = openInstagram(true);
    download(insta, "https://example.com/p/CAR1/");
    assertTrue(alertText().startsWith("Please enter valid URL"));
  }

  @Test
  public void withoutANetworkTheNoInternetDialogShows() throws Exception {
    // Offline with a valid Instagram link, the dialog with the tryagain view appears.
    Activity insta = openInstagram(false);
    download(insta, "https://www.instagram.com/p/CAR1/");
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    assertNotNull(d.findViewById(R.id.tryagain));
  }

  @Test
  public void aPrivatePostWithoutLoginOffersTheLoginSheetAndKeepsTheLink() throws Exception {
    Activity insta = openInstagram(true);  // nothing served: the post answers 404
    download(insta, "https://www.instagram.com/p/PRIV/");
    awaitAnswer(insta);
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertTrue(sheet.isShowing());
    assertNotNull(sheet.findViewById(R.id.btn_logininsta));
    // The refused link is kept under "link" in the check_link preferences.
    assertEquals("https://www.instagram.com/p/PRIV/", RuntimeEnvironment.getApplication()
        .getSharedPreferences("check_link", Context.MODE_PRIVATE).getString("link", null));
  }

  @Test
  public void aGarbageAnswerWhileLoggedInShowsTheUrlIssueAlert() throws Exception {
    // Writes a logged-in session before the screen opens; commit writes synchronously, so the
    // screen reads it already set.
    RuntimeEnvironment.getApplication().getSharedPreferences("insta_session", Context.MODE_PRIVATE).edit()
        .putBoolean("IsInstaLogin", true).putString("user_id", "42").putString("session_id", "s").commit();
    // The post answer is requested at the link's address followed by index.html?__a=1, and here
    // that answer is HTML instead of JSON.
    Served.serve("www.instagram.com/p/BAD/index.html?__a=1", "<html>not the post</html>");
    Activity insta = openInstagram(true);
    download(insta, "https://www.instagram.com/p/BAD/");
    awaitAnswer(insta);
    assertTrue(alertText().startsWith("There is an issue with this URL"));
  }

  @Test
  public void aCopiedPhotoPostLinkIsSavedAsTheScreenOpensAndTheClipboardEmptied() throws Exception {
    byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
    // Only the 1080 address is served, so the saved file proves that the last display resource is
    // chosen over the first.
    Served.serve("scontent.cdninstagram.com/v/one_1080.jpg", photo);
    Served.serve("www.instagram.com/p/ONE/index.html?__a=1", "{\"graphql\":{\"shortcode_media\":{\"is_video\":false,"
        + "\"display_resources\":[{\"src\":\"https://scontent.cdninstagram.com/v/one_640.jpg\"},"
        + "{\"src\":\"https://scontent.cdninstagram.com/v/one_1080.jpg\"}]}}}");
    ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/ONE/"));
    Activity insta = openInstagram(true);
    View card = insta.findViewById(R.id.dialog);
    waitFor(() -> card.getVisibility() == View.VISIBLE);
    assertArrayEquals(photo, Files.readAllBytes(new File(insta(), "one_1080.jpg").toPath()));
    assertEquals(View.GONE, insta.findViewById(R.id.play).getVisibility());
    // After the copied link is used, the clipboard holds an empty text, not the link.
    assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void aReelInTheItemsFormatIsSavedFromItsFirstVideoVersion() throws Exception {
    byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    Served.serve("scontent.cdninstagram.com/v/reel9.mp4", video);
    // In the items format, the first of the video_versions is used; its query ?a=1 is dropped from
    // the saved file name.
    Served.serve("www.instagram.com/reel/R9/index.html?__a=1", "{\"items\":[{\"video_versions\":["
        + "{\"url\":\"https://scontent.cdninstagram.com/v/reel9.mp4?a=1\"},{\"url\":\"https://scontent.cdninstagram.com/v/low.mp4\"}],"
        + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://scontent.cdninstagram.com/v/reel9.jpg\"}]}}]}");
    Activity insta = openInstagram(true);
    download(insta, "https://www.instagram.com/reel/R9/");
    View card = insta.findViewById(R.id.dialog);
    waitFor(() -> card.getVisibility() == View.VISIBLE);
    assertArrayEquals(video, Files.readAllBytes(new File(insta(), "reel9.mp4").toPath()));
    // The second video version is never saved.
    assertFalse(new File(insta(), "low.mp4").exists());
    assertEquals(View.VISIBLE, insta.findViewById(R.id.play).getVisibility());
  }

  /** A photo's part of a post answer, with its one display resource. */
  private static String photo(String url) {
    // Returns a fragment without braces, so callers wrap it in shortcode_media or in a node
    // object.
    return "\"is_video\":false,\"display_resources\":[{\"src\":\"" + url + "\"}]";
  }

  @Test
  public void aPostLinkWithoutWwwIsSavedAsAPost() throws Exception {
    Served.serve("scontent.cdninstagram.com/v/bare.jpg", new byte[] {1});
    // A link without www is answered at instagram.com, with no www in the host.
    Served.serve("instagram.com/p/BARE/index.html?__a=1", "{\"graphql\":{\"shortcode_media\":{"
        + photo("https://scontent.cdninstagram.com/v/bare.jpg") + "}}}");
    Activity insta = openInstagram(true);
    download(insta, "https://instagram.com/p/BARE/");
    waitFor(() -> new File(insta(), "bare.jpg").exists());
    assertEquals(View.GONE, insta.findViewById(R.id.animationView).getVisibility());
  }

  @Test
  public void aCarouselWithItsLastItemSavedFetchesTheOthersAndReportsOneThatFails() throws Exception {
    insta().mkdirs();
    // The third item already exists in the folder; mkdirs is needed first, since the teardown
    // deleted the folder.
    Files.write(new File(insta(), "c3.jpg").toPath(), new byte[] {3});
    Served.serve("scontent.cdninstagram.com/v/c2.jpg", new byte[] {2});
    String[] nodes = new String[3];
    // Builds three photo nodes, c1 to c3; only c2 is served, so c1's download answers 404.
    for (int i = 0; i < 3; i++) nodes[i] = "{\"node\":{" + photo("https://scontent.cdninstagram.com/v/c" + (i + 1) + ".jpg") + "}}";
    Served.serve("www.instagram.com/p/CAR3/index.html?__a=1", "{\"graphql\":{\"shortcode_media\":{"
        + "\"edge_sidecar_to_children\":{\"edges\":[" + String.join(",", nodes) + "]}}}}");
    Activity insta = openInstagram(true);
    download(insta, "https://www.instagram.com/p/CAR3/");
    waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Server returned HTTP 404"));
    // waitFor returns quietly when it times out, so the toast is asserted again to make a timeout
    // fail the test.
    assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Server returned HTTP 404"));
    assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File(insta(), "c2.jpg").toPath()));
    // The failing c1 is not saved, while c2 is saved alongside the existing c3.
    assertFalse(new File(insta(), "c1.jpg").exists());
  }

  @Test
  public void aPhotoThatFailsAfterAnEarlierSaveKeepsItsLinkAndSaysWhy() throws Exception {
    Served.serve("scontent.cdninstagram.com/v/one.jpg", new byte[] {1});
    Served.serve("www.instagram.com/p/ONE/index.html?__a=1", "{\"graphql\":{\"shortcode_media\":{"
        + photo("https://scontent.cdninstagram.com/v/one.jpg") + "}}}");
    Served.serve("www.instagram.com/p/TWO/index.html?__a=1", "{\"graphql\":{\"shortcode_media\":{"
        + photo("https://unknown.cdninstagram.com/v/two.jpg") + "}}}");
    Activity insta = openInstagram(true);
    download(insta, "https://www.instagram.com/p/ONE/");
    View card = insta.findViewById(R.id.dialog);
    waitFor(() -> card.getVisibility() == View.VISIBLE);
    download(insta, "https://www.instagram.com/p/TWO/");
    waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("UnknownHost"));
    assertTrue(ShadowToast.getTextOfLatestToast().contains("UnknownHost"));
    // After the failure the input keeps TWO's link, whereas a successful save empties it.
    assertEquals("https://www.instagram.com/p/TWO/", ((TextView) insta.findViewById(R.id.et_text)).getText().toString());
  }
}
