/*
 * Exercises the DP Downloader journey. search() opens the search screen from home and submits a
 * name, imageScreen() follows the one found user to the HD picture screen, and each test checks
 * what is saved, handed to DownloadManager or shown. Replies come from Served, keyed by host and
 * path; paths left unserved make the app's request fail, and several tests rely on that. The
 * static helpers waitUntil, alert and tap are shared with DpCreatorTest. clean() clears served
 * bodies and deletes the files in dpDir() after each test.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8: home -> DP Downloader -> search a username -> the user -> HD picture -> saved. */
@RunWith(RobolectricTestRunner.class)
public class DpDownloaderTest {
  /**
   * Key of alice's search request as Served stores it; the query carries the typed name.
   */
  static final String SEARCH = "www.instagram.com/web/search/topsearch/index.html?query=alice";
  /**
   * The info request holds the pk 42 from USERS, so the app must carry the id found by search into
   * this request.
   */
  static final String INFO = "www.instagram.com/api/v1/users/42/info/index.html";
  /**
   * HD picture URL placed in INFO's reply; its bytes are served only in the first test, so
   * elsewhere the direct download fails.
   */
  static final String HD = "https://scontent.cdninstagram.com/alice_hd.jpg";
  static final byte[] HD_BYTES = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
  /**
   * Search reply with one user, alice with pk 42, so the result list holds one row.
   */
  static final String USERS = "{\"users\":[{\"user\":{\"pk\":42,\"username\":\"alice\",\"full_name\":\"Alice A\","
      + "\"profile_pic_url\":\"https://scontent.cdninstagram.com/alice.jpg\"}}]}";

  /**
   * Folder where HD pictures are saved and where DownloadManager requests are pointed.
   */
  static File dpDir() {
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        "All Video Downloader/DP Downloader");
  }

  @After
  public void clean() throws Exception {
    Served.clear();
    File[] files = dpDir().listFiles();
    // Only the files are deleted; the folder itself stays.
    if (files != null) for (File f : files) f.delete();
  }

  static void waitUntil(BooleanSupplier done) throws Exception {
    // Runs at most 500 rounds. Each sleeps 20 ms so background threads progress, then runs 100 ms
    // of main-looper time, which gives about 10 s real and 50 s of looper clock before giving up.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    // Checks once more so that a timeout fails with a message instead of returning quietly.
    assertTrue("timed out", done.getAsBoolean());
  }

  /** Home -> DP Downloader -> types the name -> search; returns the screen that opens (null if none). */
  static Activity search(boolean online, String name) throws Exception {
    // online sets whether the app starts with a connection; offline, the search opens no screen.
    Activity home = LaunchApp.start(online);
    home.findViewById(R.id.dp_downlder).performClick();
    Activity dp = LaunchApp.next();
    ((EditText) dp.findViewById(R.id.dp_edittext)).setText(name);
    dp.findViewById(R.id.search).performClick();
    // Null when the search starts no screen, as when offline.
    return LaunchApp.next();
  }

  /** Searches alice, taps her row, then "HD" on the low-quality screen. */
  static Activity imageScreen() throws Exception {
    Served.serve(SEARCH, USERS);
    RecyclerView list = search(true, "alice").findViewById(R.id.recyclerView);
    // The result list fills asynchronously; its one child is alice's row.
    waitUntil(() -> list.getChildCount() == 1);
    assertEquals("alice", ((TextView) list.getChildAt(0).findViewById(R.id.usernameTv)).getText().toString());
    list.getChildAt(0).performClick();
    // The row opens the low-quality screen, whose button leads to the HD screen.
    LaunchApp.next().findViewById(R.id.button).performClick();
    Activity show = LaunchApp.next();
    assertEquals(Saver_ActivityDpImageShow.class, show.getClass());
    return show;
  }

  /** The app's latest alert (its ad gate shows a plain loading Dialog too); null if none. */
  static Dialog alert() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Only a showing AlertDialog of either the AndroidX or the framework kind counts, so a plain
    // loading Dialog yields null and waiting goes on.
    return (d instanceof AlertDialog || d instanceof android.app.AlertDialog) && d.isShowing() ? d : null;
  }

  /** Waits for an alert with this message. */
  static Dialog alert(String message) throws Exception {
    // Waits for the alert, then compares its message text.
    waitUntil(() -> alert() != null);
    assertEquals(message, ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
    return alert();
  }

  /** Taps one of its buttons (android.R.id.button1 positive, button2 negative). */
  static void tap(Dialog d, int button) {
    d.findViewById(button).performClick();
    // Idles the main looper so the click's posted work runs before the caller checks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void theHdPictureOfASearchedUserIsSavedInDpDownloader() throws Exception {
    // The info reply points to HD and its bytes are served, so the app can fetch them itself.
    Served.serve(INFO, "{\"user\":{\"hd_profile_pic_url_info\":{\"url\":\"" + HD + "\"}}}");
    Served.serve("scontent.cdninstagram.com/alice_hd.jpg", HD_BYTES);
    // Granted up front so the download does not stop to ask.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Activity show = imageScreen();
    View download = show.findViewById(R.id.download);
    // The download button becomes visible only once the HD link is known.
    waitUntil(() -> download.getVisibility() == View.VISIBLE);
    download.performClick();
    waitUntil(show::isFinishing);
    File[] files = dpDir().listFiles();
    assertEquals(1, files.length);
    // The name must be the username, then _I_, then groups of four digits, three word characters
    // and four pairs of digits, ending in .jpg.
    assertTrue(files[0].getName(), files[0].getName().matches("alice_I_\\d{4}_\\w{3}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
    assertArrayEquals(HD_BYTES, Files.readAllBytes(files[0].toPath()));
    assertEquals(show.getString(R.string.strImageDownloaded), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aPictureTheHostRefusesIsHandedToTheDownloadManager() throws Exception {
    // The HD URL is in the info reply but its bytes are not served, so the direct fetch fails and
    // the app queues a DownloadManager request instead.
    Served.serve(INFO, "{\"user\":{\"hd_profile_pic_url_info\":{\"url\":\"" + HD + "\"}}}");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Activity show = imageScreen();
    View download = show.findViewById(R.id.download);
    waitUntil(() -> download.getVisibility() == View.VISIBLE);
    download.performClick();
    waitUntil(show::isFinishing);
    DownloadManager dm = (DownloadManager) show.getSystemService(Context.DOWNLOAD_SERVICE);
    // Exactly one request is expected, for the HD URL, saving into dpDir() under a name starting
    // with alice_I_.
    assertEquals(1, shadowOf(dm).getRequestCount());
    assertEquals(Uri.parse(HD), shadowOf(shadowOf(dm).getRequest(0)).getUri());
    assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getDestination().getPath().startsWith(dpDir() + "/alice_I_"));
    // This toast differs from the one after a direct save.
    assertEquals(show.getString(R.string.strImageDownloadedBar), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withoutStoragePermissionADenialExplainsAndSavesNothing() throws Exception {
    Served.serve(INFO, "{\"user\":{\"hd_profile_pic_url_info\":{\"url\":\"" + HD + "\"}}}");
    // No permission is granted in this case.
    Activity show = imageScreen();
    View download = show.findViewById(R.id.download);
    waitUntil(() -> download.getVisibility() == View.VISIBLE);
    download.performClick();
    // Robolectric records the permission request; the test answers it as the system would, with a
    // denial.
    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(show).getLastRequestedPermission();
    show.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
    alert(show.getString(R.string.strConfirmPermisson));
    File[] files = dpDir().listFiles();
    // Nothing may be written, whether or not the folder exists.
    assertTrue(files == null || files.length == 0);
  }

  @Test
  public void noHdPictureOffersALoginAndCancelLeaves() throws Exception {
    // INFO is not served, so no HD link is found and the not-found alert appears.
    Activity show = imageScreen();
    Dialog d = alert(show.getString(R.string.dp_hd_not_found));
    // The positive button is offered too; button2, the negative one, closes the screen.
    assertTrue(d.findViewById(android.R.id.button1).isShown());
    tap(d, android.R.id.button2);
    assertTrue(show.isFinishing());
    // The download button was never shown.
    assertEquals(View.GONE, show.findViewById(R.id.download).getVisibility());
  }

  @Test
  public void aSearchThatFindsNoOneSaysSo() throws Exception {
    // An empty users array is a successful search that found no one, so the no-data view shows
    // without any alert.
    Served.serve(SEARCH, "{\"users\":[]}");
    Activity loading = search(true, "alice");
    waitUntil(() -> loading.findViewById(R.id.nodata).isShown());
    assertEquals(View.GONE, loading.findViewById(R.id.spin_kit).getVisibility());
    assertNull(alert());
  }

  @Test
  public void whenEverySearchFailsTheLoginIsOffered() throws Exception {
    // SEARCH is not served, so every search attempt fails and a login alert comes up while the
    // no-data view shows.
    Activity loading = search(true, "alice");
    Dialog d = alert(loading.getString(R.string.dp_login_needed));
    assertTrue(loading.findViewById(R.id.nodata).isShown());
    // Accepting opens Saver_ActivityLoginAuth with the LogIn extra set to true.
    tap(d, android.R.id.button1);
    Activity login = LaunchApp.next();
    assertEquals(Saver_ActivityLoginAuth.class, login.getClass());
    assertTrue(login.getIntent().getBooleanExtra("LogIn", false));
  }

  @Test
  public void onlyAnInstagramLinkIsPasted() throws Exception {
    // Offline is enough here, as pasting makes no request.
    LaunchApp.start(false).findViewById(R.id.dp_downlder).performClick();
    Activity dp = LaunchApp.next();
    ClipboardManager clipboard = (ClipboardManager) dp.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
    dp.findViewById(R.id.pastetext).performClick();
    // 300 ms of looper time lets the paste handling and its dialog run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    // Text that is not an Instagram link gets a dialog with this message in text1.
    assertEquals("Please enter valid URL.",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());
    // A profile link is copied into the search field unchanged.
    clipboard.setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/alice/"));
    dp.findViewById(R.id.pastetext).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertEquals("https://www.instagram.com/alice/", ((EditText) dp.findViewById(R.id.dp_edittext)).getText().toString());
  }

  @Test
  public void offlineTheSearchStaysWithAMessage() throws Exception {
    // Offline, search opens no screen and a toast explains why.
    assertNull(search(false, "alice"));
    assertEquals("Internet network is not connected! Please enable phone internet.", ShadowToast.getTextOfLatestToast());
  }
}
