/*
 * Saves a Facebook video from a pasted link, starting at the home screen. openFacebook() reaches
 * the download screen, submit() types the link and taps Download, and dialogWith() waits for the
 * quality dialog. The served page holds SD and HD links whose sizes the dialog shows, and the
 * chosen file must land in dir() under a name taken from its URL. waitFor, dir and openFacebook
 * are reused by FbStoriesTest.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.meldelio.postdownloader.saver_activity.Saver_FbVideoDownloadActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J5: a Facebook video saved by its pasted link, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FbVideoDownloadTest {
  /**
   * The script holds playable_url and playable_url_quality_hd with JSON-escaped slashes, which the
   * app must unescape to reach the served video paths.
   */
  static final String VIDEO_PAGE = "<html><body><script>{\"playable_url\":"
      + "\"https:\\/\\/video.xx.fbcdn.net\\/v\\/sd.mp4?_nc=1\",\"playable_url_quality_hd\":"
      + "\"https:\\/\\/video.xx.fbcdn.net\\/v\\/hd.mp4?_nc=1\"}</script></body></html>";
  /**
   * 12 bytes, which the dialog must show as 12 B.
   */
  static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

  static File dir() {
    return new File(Environment.getExternalStorageDirectory(), "Download/VideoPostDownloader/Facebook");
  }

  @After
  public void clean() throws Exception {
    Served.clear();
    File[] files = dir().listFiles();
    if (files != null) for (File f : files) f.delete();
  }

  /** home -> "Video Downloader" -> hub -> Facebook. */
  static Activity openFacebook() throws Exception {
    Activity home = LaunchApp.start(true);
    home.findViewById(R.id.video_downloader).performClick();
    Activity hub = LaunchApp.next();
    hub.findViewById(R.id.facebook).performClick();
    Activity fb = LaunchApp.next();
    assertEquals(Saver_FbVideoDownloadActivity.class, fb.getClass());
    return fb;
  }

  /** Types the link and taps Download, as a user does. */
  static void submit(Activity fb, String link) {
    ((EditText) fb.findViewById(R.id.et_text)).setText(link);
    fb.findViewById(R.id.login_btn1).performClick();
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Polls for up to 20 s of real time; each round sleeps 20 ms for background threads, then runs
    // 100 ms of main-looper time.
    for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  /** Waits for the app's latest dialog to be the one holding the view id (an ad gate may show one first). */
  static Dialog dialogWith(int id) throws InterruptedException {
    // A dialog without the id, such as an ad gate's, does not end the wait.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void pastedVideoLinkOffersBothQualitiesAndSavesTheChosenOne() throws Exception {
    Served.serve("www.facebook.com/reel/123", VIDEO_PAGE);
    Served.serve("video.xx.fbcdn.net/v/sd.mp4", MP4);
    // 2048 zero bytes, shown as 2 KB.
    Served.serve("video.xx.fbcdn.net/v/hd.mp4", new byte[2048]);
    Activity fb = openFacebook();
    submit(fb, "https://m.facebook.com/reel/123");
    Dialog quality = dialogWith(R.id.btn_sddownload);
    assertEquals("12 B", ((TextView) quality.findViewById(R.id.txt_sddetails)).getText().toString());
    assertEquals("2 KB", ((TextView) quality.findViewById(R.id.txt_hddetails)).getText().toString());
    // Choosing SD saves the 12 bytes as sd.mp4.mp4, which is the URL's last segment without its
    // query plus .mp4.
    quality.findViewById(R.id.btn_sddownload).performClick();
    waitFor(() -> fb.findViewById(R.id.dialog).isShown());
    assertArrayEquals(MP4, Files.readAllBytes(new File(dir(), "sd.mp4.mp4").toPath()));
    assertEquals("sd.mp4.mp4", ((TextView) fb.findViewById(R.id.txtname)).getText().toString());
    // The link field is cleared once the download is done.
    assertEquals("", ((EditText) fb.findViewById(R.id.et_text)).getText().toString());
  }
}
