/*
 * Walks the tweet video path: openTwitter goes from the home screen through the hub to
 * Saver_TwitterActivity, the test pastes a link from the clipboard and taps download, then
 * waitShown polls until the result card shows. The status lookup is answered with a tweet whose
 * only video variant points at clip.mp4, and that URL answers with known bytes, so the saved file
 * can be compared byte for byte. The card then opens Saver_VideoPlayActivity with the file's path,
 * and the second tab's VideoListFragment must list that path.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.twitter.saver.VideoListFragment;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;
import com.meldelio.postdownloader.saver_twitter.saver_activity.Saver_TwitterActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: a tweet's video saved by its link (home, hub, Twitter screen), played, and listed under Downloads. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
  /** Where the app saves. */
  static File dir() {
    // Built on the same external storage root the app writes to, so clean and the assertions look
    // at one folder.
    return new File(Environment.getExternalStorageDirectory(), "Download/VideoPostDownloader/Twitter_Saver");
  }

  @After
  public void clean() throws Exception {
    Served.clear();
    // Only names the tests can create are removed, including tweetPosts_ followed by digits, so
    // other files stay; listFiles gives null when the folder is missing, hence the check.
    File[] files = dir().listFiles((d, n) -> n.matches("clip.mp4|one.jpg|two.jpg|old.mp4|tweetPosts_\\d+.mp4"));
    if (files != null) for (File f : files) f.delete();
    DeviceStorage.cleanUp();
  }

  /** Home -> hub -> Twitter screen, idle past the clipboard check of its start. */
  static Activity openTwitter() throws Exception {
    Activity home = LaunchApp.start(true);
    home.findViewById(R.id.video_downloader).performClick();
    Activity hub = LaunchApp.next();
    hub.findViewById(R.id.twitter).performClick();
    Activity tw = LaunchApp.next();
    assertEquals(Saver_TwitterActivity.class, tw.getClass());
    // Advances the main looper one second so the clipboard check run at the screen's start is over
    // before the test sets its own clip.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return tw;
  }

  /** Lets the fetch and download threads work until the view shows or 10 s pass. */
  static void waitShown(View v) throws Exception {
    // At most 500 rounds of a 20 ms sleep, which lets the worker threads run, and a 100 ms looper
    // idle, which delivers what they posted; it returns without failing, so the caller asserts
    // isShown itself.
    for (int i = 0; i < 500 && !v.isShown(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  @Test
  public void pastedTweetLinkSavesItsVideoAndOpensThePlayer() throws Exception {
    byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    // The lookup id 1234567 matches the status id in the link pasted below, and the variant URL
    // carries a ?tag=12 query that the saved name clip.mp4 must not keep.
    Served.serve("api.twitter.com/1.1/statuses/show.json?id=1234567", "{\"extended_entities\":{\"media\":[{\"type\":"
        + "\"video\",\"video_info\":{\"variants\":[{\"url\":\"https://video.twimg.com/vid/720/clip.mp4?tag=12\"}]}}]}}");
    Served.serve("video.twimg.com/vid/720/clip.mp4", video);
    Activity tw = openTwitter();
    ClipboardManager cm = (ClipboardManager) tw.getSystemService(Context.CLIPBOARD_SERVICE);
    // The ?s=20 suffix must survive the paste, as the et_text check shows.
    cm.setPrimaryClip(ClipData.newPlainText("link", "https://twitter.com/someone/status/1234567?s=20"));
    tw.findViewById(R.id.btn_paste).performClick();
    assertEquals("https://twitter.com/someone/status/1234567?s=20",
        ((TextView) tw.findViewById(R.id.et_text)).getText().toString());
    tw.findViewById(R.id.btn_download).performClick();
    View card = tw.findViewById(R.id.dialog);
    waitShown(card);
    assertTrue(card.isShown());
    File saved = new File(dir(), "clip.mp4");
    assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
    assertEquals("clip.mp4", ((TextView) tw.findViewById(R.id.txtname)).getText().toString());
    assertTrue(tw.findViewById(R.id.play).isShown());
    card.performClick();
    Activity player = LaunchApp.next();
    assertEquals(Saver_VideoPlayActivity.class, player.getClass());
    assertEquals(saved.getPath(), player.getIntent().getStringExtra("path"));
    tw.findViewById(R.id.secondTab).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Index 1 takes the second fragment the manager holds as the Downloads tab's, after the idle
    // has run the tab switch.
    Fragment downloads = ((FragmentActivity) tw).getSupportFragmentManager().getFragments().get(1);
    assertTrue(((VideoListFragment) downloads).savedPaths.contains(saved.getPath()));
  }
}
