/*
 * Covers the Facebook stories tray. logIn() drives the login screen by planting cookies in
 * CookieManager and delivering the WebView's console line by hand, because Robolectric's WebView
 * runs no JavaScript, then returns the result to the Facebook screen. loggedInBefore() instead
 * seeds the stored session in shared preferences, so openFacebook() starts logged in. The tray and
 * each owner's bucket come from served GraphQL replies keyed by doc_id, and owner() finds a tray
 * entry by its shown name. clean() reuses FbVideoDownloadTest's clean-up, so served bodies and the
 * saved files in dir() are removed after each test.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.FbVideoDownloadTest.dir;
import static com.meldelio.postdownloader.FbVideoDownloadTest.openFacebook;
import static com.meldelio.postdownloader.FbVideoDownloadTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meldelio.postdownloader.saver_activity.Saver_LoginActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J6: log in to Facebook, see the stories tray, save one owner's story. */
@RunWith(RobolectricTestRunner.class)
public class FbStoriesTest {
  /**
   * GraphQL endpoint key; requests are told apart by the doc_id appended to it.
   */
  static final String GRAPHQL = "www.facebook.com/api/graphql/index.html?doc_id=";
  /**
   * Tray reply with two buckets: the user's own, named Me with an empty picture, and Ann Friend's
   * with id b7. has_next_page set to false ends paging after this one page.
   */
  static final String TRAY = "{\"data\":{\"node\":{\"unified_stories_buckets\":{\"edges\":["
      + "{\"node\":{\"id\":\"own\",\"story_bucket_owner\":{\"name\":\"Me\"},\"owner\":{\"profile_picture\":{\"uri\":\"\"}}}},"
      + "{\"node\":{\"id\":\"b7\",\"story_bucket_owner\":{\"name\":\"Ann Friend\"},"
      + "\"owner\":{\"profile_picture\":{\"uri\":\"https://scontent.xx.fbcdn.net/v/ann.jpg\"}}}}],"
      + "\"page_info\":{\"has_next_page\":false,\"end_cursor\":\"\"}}}}}";
  static final byte[] JPG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3};

  @After
  public void clean() throws Exception {
    new FbVideoDownloadTest().clean();
  }

  /** Opens the screen and logs in: the WebView's page leaves Facebook's cookies and logs document.cookie. */
  static Activity logIn() throws Exception {
    // The home page body carries a DTSGInitialData entry and is served before the screen opens.
    Served.serve("www.facebook.com/index.html", "<html><script>[\"DTSGInitialData\",[],{\"token\":\"AQtok\"}]</script></html>");
    return logIn(openFacebook());
  }

  static Activity logIn(Activity fb) throws Exception {
    fb.findViewById(R.id.btn_loginFB).performClick();
    Saver_LoginActivity login = (Saver_LoginActivity) LaunchApp.next();
    // The cookies are set before the page's script would log them; the stored session later holds
    // both c_user and xs, joined by a semicolon and a space.
    CookieManager.getInstance().setCookie("https://www.facebook.com", "c_user=100042");
    CookieManager.getInstance().setCookie("https://www.facebook.com", "xs=42%3Aabc");
    // Waits until the login screen has asked the WebView to log document.cookie; ShadowWebView
    // only records that script.
    waitFor(() -> "console.log(document.cookie)".equals(shadowOf(login.webView).getLastEvaluatedJavascript()));
    // The page's console line is delivered by hand. It names only c_user, yet the stored cookie
    // later includes xs as well, so that value comes from CookieManager.
    shadowOf(login.webView).getWebChromeClient().onConsoleMessage(
        new ConsoleMessage("c_user=100042", "https://www.facebook.com/", 1, ConsoleMessage.MessageLevel.LOG));
    waitFor(login::isFinishing);
    // The result is passed back with its code but no data intent.
    shadowOf(fb).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
    return fb;
  }

  static View owner(RecyclerView tray, String name) {
    // Only laid-out children are searched; returns null when no row shows that name.
    for (int i = 0; i < tray.getChildCount(); i++) {
      View v = tray.getChildAt(i);
      if (name.equals(((TextView) v.findViewById(R.id.username)).getText().toString())) return v;
    }
    return null;
  }

  @Test
  public void loginShowsTheTrayAndAnOwnersStoryIsSaved() throws Exception {
    // Serves the tray, Ann's bucket with one photo story, and the photo bytes; the bucket's image
    // URL carries a query that the saved file name drops.
    Served.serve(GRAPHQL + "4031162807007190", TRAY);
    Served.serve(GRAPHQL + "5377326785610945", "{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[{\"node\":"
        + "{\"attachments\":[{\"media\":{\"__typename\":\"Photo\",\"image\":{\"uri\":"
        + "\"https://scontent.xx.fbcdn.net/v/s1.jpg?x=1\"}}}]}}]}}}}");
    Served.serve("scontent.xx.fbcdn.net/v/s1.jpg", JPG);
    Activity fb = logIn();
    // After login the stories section is shown.
    assertTrue(fb.findViewById(R.id.storyll).isShown());
    RecyclerView tray = fb.findViewById(R.id.RVStoryList);
    waitFor(() -> owner(tray, "Ann Friend") != null);
    // Tapping Ann's picture loads her bucket into the second list.
    owner(tray, "Ann Friend").findViewById(R.id.dp).performClick();
    RecyclerView stories = fb.findViewById(R.id.RVUserStories);
    waitFor(() -> stories.getChildCount() == 1);
    stories.getChildAt(0).findViewById(R.id.tv_download).performClick();
    waitFor(() -> stories.getChildAt(0).findViewById(R.id.ll_download_show).isShown());
    // The download writes story_ plus the URL's last segment, s1.jpg, into dir().
    assertArrayEquals(JPG, Files.readAllBytes(new File(dir(), "story_s1.jpg").toPath()));
  }

  /** A session left by an earlier login: the stored cookie and the login flag. */
  static void loggedInBefore() {
    Application app = RuntimeEnvironment.getApplication();
    // The cookie goes to the ps preferences, while the login flag and the user id go to the
    // package-named ones; login is stored as the text true.
    app.getSharedPreferences("ps", 0).edit().putString("FbCOOKIES_Id", "c_user=100042; xs=42%3Aabc").commit();
    app.getSharedPreferences(app.getPackageName(), 0).edit().putString("login", "true").putString("c_user", "100042").commit();
  }

  static String storedCookie() {
    // Null when no cookie was ever stored.
    return RuntimeEnvironment.getApplication().getSharedPreferences("ps", 0).getString("FbCOOKIES_Id", null);
  }

  @Test
  public void logoutForgetsTheSessionAndHidesTheStories() throws Exception {
    Activity fb = logIn();
    assertEquals("c_user=100042; xs=42%3Aabc", storedCookie());
    // While logged in, the same button asks for confirmation, and its positive button logs out.
    fb.findViewById(R.id.btn_loginFB).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Logout leaves an empty string, not null, and removes the Facebook cookies from
    // CookieManager.
    assertEquals("", storedCookie());
    assertNull(CookieManager.getInstance().getCookie("https://www.facebook.com"));
    assertFalse(((Switch) fb.findViewById(R.id.SwitchLoginfb)).isChecked());
    assertFalse(fb.findViewById(R.id.storyll).isShown());
    fb.findViewById(R.id.btn_loginFB).performClick(); // logged out again: the login screen opens
    assertEquals(Saver_LoginActivity.class, LaunchApp.next().getClass());
  }

  @Test
  public void anExpiredSessionAnsweredWithTheLoginPageLogsOut() throws Exception {
    loggedInBefore();
    // The tray request is answered with an HTML page instead of JSON, after which the login flag
    // must turn to false.
    Served.serve(GRAPHQL + "4031162807007190", "<!DOCTYPE html><html><head><meta charset=\"utf-8\" />"
        + "<meta name=\"referrer\" content=\"origin-when-crossorigin\" id=\"meta_referrer\" /></head></html>");
    Activity fb = openFacebook();
    Application app = RuntimeEnvironment.getApplication();
    // login is stored as text, so the wait compares it with the string false.
    waitFor(() -> "false".equals(app.getSharedPreferences(app.getPackageName(), 0).getString("login", null)));
    assertFalse(fb.findViewById(R.id.storyll).isShown());
    assertFalse(((Switch) fb.findViewById(R.id.SwitchLoginfb)).isChecked());
  }

  /** A session left by an earlier login opens the screen; returns it once the tray shows Ann's stories. */
  static Activity openWithTray() throws Exception {
    loggedInBefore();
    Served.serve(GRAPHQL + "4031162807007190", TRAY);
    Activity fb = openFacebook();
    waitFor(() -> owner(fb.findViewById(R.id.RVStoryList), "Ann Friend") != null);
    return fb;
  }

  @Test
  public void loggingInAgainShowsTheNewTrayWithoutTheOwnBucket() throws Exception {
    Activity fb = openWithTray();
    RecyclerView tray = fb.findViewById(R.id.RVStoryList);
    fb.findViewById(R.id.btn_loginFB).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Ann Friend becomes Bob Friend; replace is case-sensitive, so the lowercase ann.jpg URL stays
    // as it was.
    Served.serve(GRAPHQL + "4031162807007190", TRAY.replace("Ann", "Bob"));
    // Logs in again on the same screen, so the tray view fetched earlier is the one that refills.
    logIn(fb);
    waitFor(() -> owner(tray, "Bob Friend") != null);
    // The Me bucket, the user's own, must not appear.
    assertNull(owner(tray, "Me"));
  }

  @Test
  public void anOwnersStoriesThatFailToLoadShowNoStories() throws Exception {
    Activity fb = openWithTray();
    RecyclerView tray = fb.findViewById(R.id.RVStoryList);
    owner(tray, "Ann Friend").findViewById(R.id.dp).performClick(); // its bucket: 404
    // The no-data text shows and the loading bar is hidden again.
    waitFor(() -> fb.findViewById(R.id.txt_nodata).isShown());
    assertFalse(fb.findViewById(R.id.pr_loading_bar).isShown());
  }
}
