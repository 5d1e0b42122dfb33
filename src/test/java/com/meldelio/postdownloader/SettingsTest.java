/*
 * Exercises the settings screen, the rate dialog, the home drawer and the exit dialog, starting
 * the app with LaunchApp and reading the intents it starts from the application shadow. Intents
 * for other apps, such as store links and share choosers, are checked rather than followed,
 * because next() returns null for them and leaves them queued. The rate helper sets the stars and
 * submits; the tests then check whether the dialog closed, which store link was opened and the
 * check_rate preference.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;
import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14: the settings screen, the rate dialog, the home drawer and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private static final String STORE = "https://play.google.com/store/apps/details?id=com.meldelio.postdownloader";

  private static ShadowApplication app() {
    return shadowOf(RuntimeEnvironment.getApplication());
  }

  /**
   * online decides whether the app gets a network; the privacy page's URL depends on it, the rate
   * checks do not.
   */
  private static Activity openSettings(boolean online) throws Exception {
    Activity home = LaunchApp.start(online);
    home.findViewById(R.id.btn_setting).performClick();
    Activity settings = LaunchApp.next();
    assertEquals(Saver_ActivitySetting.class, settings.getClass());
    return settings;
  }

  private static void assertSharesStoreLink() {
    // Share starts a chooser whose EXTRA_INTENT holds the SEND intent with the store link in its
    // text.
    Intent chooser = app().getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
  }

  /** Taps a rate dialog's stars and Submit; returns the dialog. */
  private static Dialog rate(int stars) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((RatingBar) dialog.findViewById(R.id.ratestar)).setRating(stars);
    // The rating is set directly on the bar, then Submit is tapped; callers check whether the
    // dialog stayed open.
    dialog.findViewById(R.id.txt_submit).performClick();
    return dialog;
  }

  @Test
  public void settingsShareRateMoreAppsClearCacheAndPrivacy() throws Exception {
    Activity settings = openSettings(true);
    settings.findViewById(R.id.share).performClick();
    assertSharesStoreLink();

    settings.findViewById(R.id.rate).performClick();
    // Five stars closes the dialog, opens the market link and stores check_rate as true.
    assertFalse(rate(5).isShowing());
    assertEquals("market://details?id=com.meldelio.postdownloader", app().getNextStartedActivity().getDataString());
    assertTrue(settings.getSharedPreferences("rate", 0).getBoolean("check_rate", false));

    settings.findViewById(R.id.more_data).performClick();
    assertEquals("https://play.google.com/store/search?q=pub:Meldelio", app().getNextStartedActivity().getDataString());

    // A 2048-byte file in the cache directory gives clearing something to remove; afterwards the
    // size label must read 0 Bytes.
    File cached = new File(settings.getCacheDir(), "x.tmp");
    Files.write(cached.toPath(), new byte[2048]);
    settings.findViewById(R.id.clearcatche).performClick();
    assertFalse(cached.exists());
    assertEquals("Cache cleared...", ShadowToast.getTextOfLatestToast());
    assertEquals("0 Bytes", ((TextView) settings.findViewById(R.id.txtcache)).getText().toString());

    settings.findViewById(R.id.privecy_policy).performClick();
    Activity privacy = LaunchApp.next();
    assertEquals(PrivacyPolicy_Activity.class, privacy.getClass());
    WebView page = privacy.findViewById(R.id.privacy_webview);
    // Online, the page loaded is the one the fetched config names.
    assertEquals("https://backend.example/privacy.html", shadowOf(page).getLastLoadedUrl());
  }

  @Test
  public void ratingsBelowFourStarsDoNotOpenTheStore() throws Exception {
    Activity settings = openSettings(false);
    settings.findViewById(R.id.rate).performClick();
    // Zero stars keeps the dialog open with a No Point toast; three stars closes it but starts
    // nothing and leaves check_rate false.
    assertTrue(rate(0).isShowing());
    assertEquals("No Point", ShadowToast.getTextOfLatestToast());
    assertFalse(rate(3).isShowing());
    assertNull(app().getNextStartedActivity());
    assertFalse(settings.getSharedPreferences("rate", 0).getBoolean("check_rate", false));
  }

  /** Robolectric draws no frames: runs the drawer's per-frame slide as a device's frames would. */
  private static void drawFrames(DrawerLayout drawer) {
    // 30 frames of 16 ms give the slide about 480 ms of app time, after which its open or closed
    // state is checked.
    for (int i = 0; i < 30; i++) {
      drawer.computeScroll();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  @Test
  public void homeDrawerItemsAndTheExitDialog() throws Exception {
    Activity home = LaunchApp.start(false);
    DrawerLayout drawer = home.findViewById(R.id.my_drawer_layout);
    View menu = home.findViewById(R.id.mainLyss);
    // img_setting opens the drawer; the slide completes only through drawFrames.
    home.findViewById(R.id.img_setting).performClick();
    drawFrames(drawer);
    assertTrue(drawer.isDrawerOpen(menu));

    home.findViewById(R.id.download).performClick();
    // The drawer's download item opens the My Downloads screen.
    assertEquals(Saver_MyStatusActivity.class, LaunchApp.next().getClass());
    home.findViewById(R.id.rateUs).performClick();
    Dialog rateDialog = ShadowDialog.getLatestDialog();
    assertTrue(rateDialog.isShowing());
    rateDialog.findViewById(R.id.txt_notnow).performClick();
    assertFalse(rateDialog.isShowing());
    home.findViewById(R.id.shareApp).performClick();
    assertSharesStoreLink();
    home.findViewById(R.id.privacy_policy).performClick();
    Activity privacy = LaunchApp.next();
    assertEquals(PrivacyPolicy_Activity.class, privacy.getClass());
    // offline the config was never fetched: the notice shows instead of a page
    assertTrue(privacy.findViewById(R.id.nodata).isShown());
    // Frames let the drawer's close run; it must be closed after the items were used.
    drawFrames(drawer);
    assertFalse(drawer.isDrawerOpen(menu));

    // Back on home shows an exit dialog; its positive button must finish the activity.
    home.onBackPressed();
    AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
    exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the tap on through its handler
    assertTrue(home.isFinishing());
  }
}
