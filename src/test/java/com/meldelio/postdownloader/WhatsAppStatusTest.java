/*
 * Covers the main status flows and holds the helpers WhatsAppStatusRulesTest imports. openStatuses
 * walks through the home screen and hub to the WhatsApp screen. pickFolder taps the permission
 * button and answers the folder picker with a tree URI. grid and waitShown alternate short sleeps
 * with main-looper idles so the loading threads' results reach the views. TREE and STATUSES name
 * the same folder as a document tree and as a file, so a status put on disk appears under the
 * granted tree, and its copy in SAVED can be read back.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.facebook.download.StatusImagesFragment;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;
import com.meldelio.postdownloader.saver_activity.Saver_WhatsAppStatusActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J1 and J1b: WhatsApp statuses saved, shared, viewed and reposted, from the home screen through the hub. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusTest {
  /**
   * The document id is primary: followed by the percent-encoded path, the same folder that
   * STATUSES names as a file.
   */
  static final String TREE = "content://com.android.externalstorage.documents/tree/"
      + "primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
  static final File STATUSES = new File(DeviceStorage.ROOT, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
  static final File SAVED = new File(DeviceStorage.ROOT, "Download/VideoPostDownloader/Whatsapp");
  /**
   * Share URIs are this prefix followed by the copy's file name, as the share and repost checks
   * assert.
   */
  static final String SHARED = "content://com.meldelio.postdownloader.provider/external/Download/VideoPostDownloader/Whatsapp/";
  static final byte[] JPG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3};

  @After
  public void clean() throws Exception {
    DeviceStorage.cleanUp();
  }

  /** Home -> "Video Downloader" -> hub -> WhatsApp; returns the status screen. */
  static Activity openStatuses() throws Exception {
    Activity home = LaunchApp.start(false);
    home.findViewById(R.id.video_downloader).performClick();
    // Each LaunchApp.next returns the activity started by the click before it, so clicks and next
    // calls must alternate in this order.
    LaunchApp.next().findViewById(R.id.whatsapp).performClick();
    Activity wa = LaunchApp.next();
    assertEquals(Saver_WhatsAppStatusActivity.class, wa.getClass());
    return wa;
  }

  /** The statuses page (the first tab). */
  static View statusPage(Activity wa) {
    for (Fragment f : ((FragmentActivity) wa).getSupportFragmentManager().getFragments()) {
      // Found by type, not by position, so the page is found whatever order the manager holds the
      // tabs in; requireView throws if the page has no view yet.
      if (f instanceof StatusImagesFragment) return f.requireView();
    }
    throw new AssertionError("no statuses page");
  }

  /** Taps the page's "allow" button, checks that the folder picker opens and picks {@code tree} there. */
  static Intent pickFolder(Activity wa, String tree) {
    statusPage(wa).findViewById(R.id.btn_permission).performClick();
    // The picker must be the next started activity, read before anything else starts one.
    Intent picker = nextIntent();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
    // Delivers RESULT_OK with the tree as the result data to the screen, as the picker would on a
    // choice.
    shadowOf(wa).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
    return picker;
  }

  /** Lets the loading threads work until the view shows (10 s at most). */
  static void waitShown(View v) throws Exception {
    // Up to 500 rounds of a 20 ms sleep and a 100 ms looper idle; unlike TwitterTest.waitShown it
    // fails if the view never shows.
    for (int i = 0; i < 500 && !v.isShown(); i++) idle();
    assertTrue(v.isShown());
  }

  static void idle() throws Exception {
    Thread.sleep(20);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  /** The status grid, once its rows are laid out (10 s at most). */
  static RecyclerView grid(Activity wa) throws Exception {
    RecyclerView rv = statusPage(wa).findViewById(R.id.rv_status);
    // Waits for the first laid-out child because callers read getChildAt(0).
    for (int i = 0; i < 500 && rv.getChildCount() == 0; i++) idle();
    assertTrue(rv.isShown());
    return rv;
  }

  static Intent nextIntent() {
    // getNextStartedActivity also takes the intent off Robolectric's queue, so each call returns
    // the one after.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void grantedFolderStatusIsSavedSharedAndViewed() throws Exception {
    DeviceStorage.put(new File(STATUSES, "st1.jpg"), JPG, 5);
    File copy = DeviceStorage.track(new File(SAVED, "2Fst1.jpg")); // the code names copies by the URI's last %-piece
    Activity wa = openStatuses();
    // Before any grant the permission layout is shown.
    assertTrue(statusPage(wa).findViewById(R.id.lay_permission).isShown());
    Intent picker = pickFolder(wa, TREE);
    // The picker opens at the statuses folder: TREE's path with /tree/ replaced by /document/.
    assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp"
        + "%2FWhatsApp%2FMedia%2F.Statuses", picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
    assertEquals(TREE, wa.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", ""));

    View row = grid(wa).getChildAt(0);
    row.findViewById(R.id.img_btn_download).performClick();
    assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
    assertArrayEquals(JPG, Files.readAllBytes(copy.toPath()));
    // Once the status is saved, its row hides the download button.
    assertFalse(row.findViewById(R.id.img_btn_download).isShown());

    row.findViewById(R.id.img_btn_share).performClick();
    // The share goes through a chooser, so the ACTION_SEND sits in its EXTRA_INTENT and points at
    // the saved copy through the provider prefix.
    Intent send = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(SHARED + "2Fst1.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

    row.performClick();
    Activity viewer = LaunchApp.next();
    assertEquals(Saver_ActivityWPImageViewed.class, viewer.getClass());
    assertEquals("2Fst1.jpg", ((TextView) viewer.findViewById(R.id.txtname)).getText().toString());
    // The status is already saved, so the viewer shows the copy's name and a delete control.
    assertTrue(viewer.findViewById(R.id.delete).isShown());
  }

  @Test
  public void viewerRepostsAnUnsavedStatusToWhatsApp() throws Exception {
    DeviceStorage.put(new File(STATUSES, "st2.jpg"), JPG, 5);
    File copy = DeviceStorage.track(new File(SAVED, "2Fst2.jpg"));
    Activity wa = openStatuses();
    pickFolder(wa, TREE);
    grid(wa).getChildAt(0).performClick();
    Activity viewer = LaunchApp.next();
    // Not yet saved, so the viewer offers download.
    assertTrue(viewer.findViewById(R.id.download).isShown());

    viewer.findViewById(R.id.re_post).performClick();
    Intent send = nextIntent();
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // Repost targets the com.whatsapp package directly, with no chooser, unlike the row's share.
    assertEquals("com.whatsapp", send.getPackage());
    assertEquals(SHARED + "2Fst2.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    // The repost saved the copy first, and the viewer now shows delete for it.
    assertArrayEquals(JPG, Files.readAllBytes(copy.toPath()));
    assertTrue(viewer.findViewById(R.id.delete).isShown());
  }
}
