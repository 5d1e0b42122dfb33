/*
 * Tests the main Instagram download flow and holds the helpers the error tests reuse.
 * openInstagram walks from home to the Instagram screen, download types a link and presses the
 * button, and waitFor drives the main looper until a condition holds. A carousel answer with a
 * video and a photo is served; both items must land in insta(), the card shows the last one and
 * opens its preview, and the downloads tab lists both. The teardown clears served answers and
 * deletes the folder with deleteTree.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityImagePreview;
import com.meldelio.postdownloader.saver_activity.Saver_InstaVideoDownloadActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: a carousel (a video and a photo) downloaded by its pasted link, then listed in the downloads tab. */
@RunWith(RobolectricTestRunner.class)
public class InstagramDownloadTest {
  /** Where the code saves Instagram files. */
  static File insta() {
    // A path under external storage, which Robolectric provides for each test.
    return new File(Environment.getExternalStorageDirectory(), "Download/VideoPostDownloader/Insta");
  }

  /** Home -> "Video Downloader" -> Instagram, as a user goes there. */
  static Activity openInstagram(boolean online) throws Exception {
    Activity home = LaunchApp.start(online);
    home.findViewById(R.id.video_downloader).performClick();
    LaunchApp.next().findViewById(R.id.instagram).performClick();
    Activity insta = LaunchApp.next();
    assertEquals(Saver_InstaVideoDownloadActivity.class, insta.getClass());
    return insta;
  }

  /** Lets the app and its background work run until the condition holds (at most 10 s of app time). */
  static void waitFor(BooleanSupplier done) throws Exception {
    // At most 100 rounds of 100 ms looper time, the 10 s in the comment above; it returns without
    // failing on timeout.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  /**
   * Puts the link in the input field, then clicks login_btn1, the button that starts the download
   * on this screen.
   */
  static void download(Activity insta, String link) {
    ((EditText) insta.findViewById(R.id.et_text)).setText(link);
    insta.findViewById(R.id.login_btn1).performClick();
  }

  static void deleteTree(File f) {
    // listFiles returns null for a plain file or a missing path, so the recursion stops there and
    // the method also works when the folder is absent.
    File[] children = f.listFiles();
    if (children != null) for (File c : children) deleteTree(c);
    // The delete result is ignored; each folder's children go first, because a folder that is not
    // empty cannot be deleted.
    f.delete();
  }

  @After
  public void cleanUp() throws Exception {
    Served.clear();
    deleteTree(insta());
  }

  @Test
  public void aPastedCarouselLinkSavesEveryItemAndTheDownloadsTabListsThem() throws Exception {
    // The video's bytes begin an MP4 'ftyp' box and the photo's are JPEG start and end markers;
    // both are compared byte for byte.
    byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
    Served.serve("scontent.cdninstagram.com/v/clip1.mp4", video);
    Served.serve("scontent.cdninstagram.com/v/pic1_1080.jpg", photo);
    // The carousel has a video node with a query and a photo node with 320 and 1080 versions; only
    // the 1080 one is served, without its query.
    Served.serve("www.instagram.com/p/CAR1/index.html?__a=1", "{\"graphql\":{\"shortcode_media\":{"
        + "\"edge_sidecar_to_children\":{\"edges\":["
        + "{\"node\":{\"is_video\":true,\"video_url\":\"https://scontent.cdninstagram.com/v/clip1.mp4?efg=1\"}},"
        + "{\"node\":{\"is_video\":false,\"display_resources\":[{\"src\":\"https://scontent.cdninstagram.com/v/pic1_320.jpg\"},"
        + "{\"src\":\"https://scontent.cdninstagram.com/v/pic1_1080.jpg?x=2\"}]}}]}}}}");
    Activity insta = openInstagram(true);

    // The link's igsh query is ignored, and the answer is still fetched at p/CAR1.
    download(insta, "https://www.instagram.com/p/CAR1/?igsh=abc");
    View card = insta.findViewById(R.id.dialog);
    waitFor(() -> card.getVisibility() == View.VISIBLE);

    assertArrayEquals(video, Files.readAllBytes(new File(insta(), "clip1.mp4").toPath()));
    assertArrayEquals(photo, Files.readAllBytes(new File(insta(), "pic1_1080.jpg").toPath()));
    // The card names the last item saved, the photo.
    assertEquals("pic1_1080.jpg", ((TextView) insta.findViewById(R.id.txtname)).getText().toString());
    assertEquals("", ((EditText) insta.findViewById(R.id.et_text)).getText().toString());

    card.performClick();
    Activity preview = LaunchApp.next();
    assertEquals(Saver_ActivityImagePreview.class, preview.getClass());
    // The preview receives the photo's full saved path in the "path" extra.
    assertEquals(new File(insta(), "pic1_1080.jpg").getPath(), preview.getIntent().getStringExtra("path"));

    insta.findViewById(R.id.insta_downloads_tab).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = insta.findViewById(R.id.rvdownload);
    // The downloads tab lists both saved files, and the no-data view is hidden.
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals(View.GONE, insta.findViewById(R.id.nodata).getVisibility());
  }
}
