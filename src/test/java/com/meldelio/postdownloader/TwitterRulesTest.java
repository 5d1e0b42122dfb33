package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.TwitterTest.dir;
import static com.meldelio.postdownloader.TwitterTest.openTwitter;
import static com.meldelio.postdownloader.TwitterTest.waitShown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7's branches: the kinds of tweet media, a file saved before, and the messages for bad links and answers. */
@RunWith(RobolectricTestRunner.class)
public class TwitterRulesTest {
  /**
   * The tweet id from the link is appended, e.g. status/55 is looked up at API + "55".
   */
  static final String API = "api.twitter.com/1.1/statuses/show.json?id=";

  @After
  public void clean() throws Exception {
    // Reuses TwitterTest's cleanup, which deletes only names matching its pattern, so files saved
    // here must match it.
    new TwitterTest().clean();
  }

  static void search(Activity tw, String link) {
    ((TextView) tw.findViewById(R.id.et_text)).setText(link);
    tw.findViewById(R.id.btn_download).performClick();
  }

  /** The alert's text after a search of the link (past a download's progress dialog); taps its OK. */
  static String alertFor(Activity tw, String link) throws Exception {
    // Remembered so that an alert left from an earlier search is not taken for the new one.
    Dialog before = ShadowDialog.getLatestDialog();
    search(tw, link);
    // Up to 500 rounds of 20 ms sleeps (about 10 s) until a new dialog holding text1 appears; a
    // progress dialog without text1 is waited past.
    for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == before
        || ShadowDialog.getLatestDialog().findViewById(R.id.text1) == null); i++) {
      Thread.sleep(20);
      // The sleep lets the fetch threads run, and idleFor runs main-looper work due within 100 ms
      // so their results are posted.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    String text = ((TextView) d.findViewById(R.id.text1)).getText().toString();
    // Tapping OK and idling closes this alert before the next search starts.
    d.findViewById(R.id.ok_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return text;
  }

  @Test
  public void badLinksTweetsWithoutMediaAndUnknownTweetsShowTheirMessage() throws Exception {
    Served.serve(API + "55", "{\"text\":\"just words\",\"entities\":{\"hashtags\":[]}}");
    Activity tw = openTwitter();
    String urlError = "Something went wrong with this URL.";
    // Links that are not Twitter status links, and a tweet with no media, all give the same URL
    // message.
    assertEquals(urlError, alertFor(tw, "https://www.instagram.com/p/ABC/"));
    assertEquals(urlError, alertFor(tw, "https://twitter.com/someone"));
    assertEquals(urlError, alertFor(tw, "https://twitter.com/someone/status/55"));
    // Id 404 is never served, so the lookup fails and the connection message shows instead.
    assertEquals(tw.getString(R.string.check_internet_connection), alertFor(tw, "https://twitter.com/someone/status/404"));
    assertFalse(tw.findViewById(R.id.dialog).isShown());
  }

  @Test
  public void anHlsOnlyTweetSavesNothingAndAnHlsVideoIsSavedFromItsMp4VariantUnderTheFetchName() throws Exception {
    // Tweet 76 has only an m3u8 variant, so it saves nothing; tweet 77's mp4 variant is fetched.
    Served.serve(API + "76", "{\"extended_entities\":{\"media\":[{\"type\":\"video\",\"video_info\":{\"variants\":["
        + "{\"url\":\"https://video.twimg.com/pl/only.m3u8\"}]}}]}}");
    Served.serve(API + "77", "{\"extended_entities\":{\"media\":[{\"type\":\"animated_gif\",\"video_info\":{\"variants\":["
        + "{\"url\":\"https://video.twimg.com/pl/list.m3u8\"},{\"url\":\"https://video.twimg.com/vid/a.mp4\"}]}}]}}");
    Served.serve("video.twimg.com/vid/a.mp4", new byte[] {7, 7, 7});
    Activity tw = openTwitter();
    search(tw, "https://twitter.com/someone/status/76");
    search(tw, "https://twitter.com/someone/status/77");
    waitShown(tw.findViewById(R.id.dialog));
    String name = ((TextView) tw.findViewById(R.id.txtname)).getText().toString();
    // This file is named tweetPosts_ plus digits, not after the URL's a.mp4.
    assertTrue(name, name.matches("tweetPosts_\\d+\\.mp4"));
    assertArrayEquals(new byte[] {7, 7, 7}, Files.readAllBytes(new File(dir(), name).toPath()));
  }

  @Test
  public void allPhotosAreSavedAndTheLastIsPreviewedAndShared() throws Exception {
    Served.serve(API + "88", "{\"extended_entities\":{\"media\":[{\"type\":\"photo\",\"media_url_https\":"
        + "\"https://pbs.twimg.com/media/one.jpg\"},{\"type\":\"photo\",\"media_url_https\":\"https://pbs.twimg.com/media/two.jpg\"}]}}");
    Served.serve("pbs.twimg.com/media/one.jpg", new byte[] {1});
    Served.serve("pbs.twimg.com/media/two.jpg", new byte[] {2});
    Activity tw = openTwitter();
    search(tw, "https://twitter.com/someone/status/88");
    waitShown(tw.findViewById(R.id.dialog));
    // Every photo is saved under its URL's name; the card then shows the last one with no play
    // icon.
    assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File(dir(), "one.jpg").toPath()));
    assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File(dir(), "two.jpg").toPath()));
    assertEquals("two.jpg", ((TextView) tw.findViewById(R.id.txtname)).getText().toString());
    assertFalse(tw.findViewById(R.id.play).isShown());
    tw.findViewById(R.id.shareimg).performClick();
    // The share goes through a chooser; the SEND intent itself is its EXTRA_INTENT.
    Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
        .getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("image/jpeg", send.getType());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The stream is a content URI under the package's ".provider" authority, not a file path.
    assertTrue(stream.toString(), stream.toString().startsWith("content://" + tw.getPackageName() + ".provider/"));
    tw.findViewById(R.id.dialog).performClick();
    Activity preview = LaunchApp.next();
    assertEquals(Saver_ActivityImagePreview.class, preview.getClass());
    assertEquals(new File(dir(), "two.jpg").getPath(), preview.getIntent().getStringExtra("path"));
  }

  @Test
  public void aVideoSavedBeforeIsNotFetchedAgainAndTheNextTweetSavesItsOwn() throws Exception {
    Served.serve(API + "99", "{\"extended_entities\":{\"media\":[{\"type\":\"video\",\"video_info\":{\"variants\":["
        + "{\"url\":\"https://video.twimg.com/vid/old.mp4\"}]}}]}}");
    Served.serve("video.twimg.com/vid/old.mp4", new byte[] {9, 9});
    Served.serve(API + "100", "{\"extended_entities\":{\"media\":[{\"type\":\"video\",\"video_info\":{\"variants\":["
        + "{\"url\":\"https://video.twimg.com/vid/clip.mp4\"}]}}]}}");
    Served.serve("video.twimg.com/vid/clip.mp4", new byte[] {5});
    Activity tw = openTwitter();
    // old.mp4 already exists with other bytes; a fetch would have overwritten it with {9, 9}.
    Files.write(new File(dir(), "old.mp4").toPath(), new byte[] {1});
    search(tw, "https://twitter.com/someone/status/99");
    // Up to 200 rounds (about 4 s of sleeps) until a toast appears.
    for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
    assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File(dir(), "old.mp4").toPath()));
    search(tw, "https://twitter.com/someone/status/100");
    waitShown(tw.findViewById(R.id.dialog));
    assertEquals("clip.mp4", ((TextView) tw.findViewById(R.id.txtname)).getText().toString());
    assertArrayEquals(new byte[] {5}, Files.readAllBytes(new File(dir(), "clip.mp4").toPath()));
    // Saving clip.mp4 leaves the earlier old.mp4 untouched.
    assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File(dir(), "old.mp4").toPath()));
  }

  @Test
  public void failedDownloadsShowTheirErrorKeepTheLinkAndNameNoEarlierFile() throws Exception {
    Served.serve(API + "100", "{\"extended_entities\":{\"media\":[{\"type\":\"video\",\"video_info\":{\"variants\":["
        + "{\"url\":\"https://video.twimg.com/vid/clip.mp4\"}]}}]}}");
    Served.serve("video.twimg.com/vid/clip.mp4", new byte[] {5});
    // gone.mp4 is never served, so its download gets a 404.
    Served.serve(API + "101", "{\"extended_entities\":{\"media\":[{\"type\":\"video\",\"video_info\":{\"variants\":["
        + "{\"url\":\"https://video.twimg.com/vid/gone.mp4\"}]}}]}}");
    // Neither photo of tweet 102 is served in this test, so the first fetch fails with a 404.
    Served.serve(API + "102", "{\"extended_entities\":{\"media\":[{\"type\":\"photo\",\"media_url_https\":"
        + "\"https://pbs.twimg.com/media/gone.jpg\"},{\"type\":\"photo\",\"media_url_https\":\"https://pbs.twimg.com/media/two.jpg\"}]}}");
    Activity tw = openTwitter();
    search(tw, "https://twitter.com/someone/status/100");
    waitShown(tw.findViewById(R.id.dialog));
    String notFound = "Server returned HTTP 404 Not Found";
    assertEquals(notFound, alertFor(tw, "https://twitter.com/someone/status/101"));
    // The failed link stays in the field.
    assertEquals("https://twitter.com/someone/status/101", ((TextView) tw.findViewById(R.id.et_text)).getText().toString());
    // The card from the clip.mp4 save is hidden after the failure, so it names no earlier file.
    assertFalse(tw.findViewById(R.id.dialog).isShown());
    assertEquals(notFound, alertFor(tw, "https://twitter.com/someone/status/102"));
    assertFalse(tw.findViewById(R.id.dialog).isShown());
  }
}
