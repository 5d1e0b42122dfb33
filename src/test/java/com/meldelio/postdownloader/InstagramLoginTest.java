/*
 * Tests Instagram login and logout from the downloader screen. openLogin opens the login activity,
 * whose WebView is expected at LOGIN_URL, and pageFinished sets cookies and then calls the
 * WebViewClient's onPageFinished directly, so the code reads the cookies as if a page had loaded.
 * With a session cookie, the login stores the session in "insta_session" and finishes with
 * RESULT_OK. The downloader then hides its login row, and a logout empties the stored values.
 * Without a session cookie, nothing is stored. The teardown removes all cookies, so one test's
 * session does not reach the next.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.InstagramDownloadTest.openInstagram;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J3: logging in to Instagram from the downloader (the login page's cookies become the session) and out. */
@RunWith(RobolectricTestRunner.class)
public class InstagramLoginTest {
  @After
  public void cleanUp() throws Exception {
    Served.clear();
    // Cookies live in the CookieManager, not in preferences, so without this a session cookie
    // would stay for the next test.
    CookieManager.getInstance().removeAllCookies(null);
  }

  private static SharedPreferences session() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("insta_session", Context.MODE_PRIVATE);
  }

  /** Opens the login screen from the downloader's login row; the WebView is on Instagram's login page. */
  static Activity openLogin(Activity insta) throws Exception {
    insta.findViewById(R.id.tvLogin).performClick();
    Activity login = LaunchApp.next();
    assertEquals(Saver_ActivityLoginAuth.class, login.getClass());
    assertEquals(Saver_ActivityLoginAuth.LOGIN_URL, shadowOf((WebView) login.findViewById(R.id.webView)).getLastLoadedUrl());
    return login;
  }

  /** The WebView finishes loading a page while the site's cookies are as given. */
  static void pageFinished(Activity login, String... cookies) {
    // Cookies are set before the callback, because the code reads them while it handles
    // onPageFinished.
    for (String c : cookies) CookieManager.getInstance().setCookie("https://www.instagram.com/", c);
    WebView web = login.findViewById(R.id.webView);
    shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.instagram.com/");
  }

  @Test
  public void loginStoresTheSessionAndOpensStoriesThenLogoutClearsIt() throws Exception {
    Activity insta = openInstagram(true);
    Activity login = openLogin(insta);
    // Each cookie maps to a key: ds_user_id to user_id, sessionid to session_id, still
    // percent-encoded, and csrftoken to csrf.
    pageFinished(login, "csrftoken=tok1", "ds_user_id=42", "sessionid=42%3Aab");

    assertTrue(login.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    assertTrue(session().getBoolean("IsInstaLogin", false));
    assertEquals("42", session().getString("user_id", null));
    assertEquals("42%3Aab", session().getString("session_id", null));
    assertEquals("tok1", session().getString("csrf", null));

    // Robolectric does not deliver the login's result on its own, so it is handed to the
    // downloader screen by hand, and the looper then runs the update.
    shadowOf(insta).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, insta.findViewById(R.id.lllogin).getVisibility());
    assertEquals(insta.getString(R.string.stories), ((TextView) insta.findViewById(R.id.tvViewStories)).getText().toString());

    // While logged in, this row asks whether to log out instead of opening the login screen.
    insta.findViewById(R.id.RLLoginInstagram).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(insta.getString(R.string.do_u_want_to_download_media_from_pvt), shadowOf(ask).getTitle().toString());
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The logout sets session_id and user_id to empty strings instead of removing them, and it
    // sets IsInstaLogin to false.
    assertFalse(session().getBoolean("IsInstaLogin", true));
    assertEquals("", session().getString("session_id", null));
    assertEquals("", session().getString("user_id", null));
    assertEquals(View.VISIBLE, insta.findViewById(R.id.lllogin).getVisibility());
  }

  @Test
  public void aPageWithoutASessionCookieLeavesTheLoginScreenOpenAndNothingStored() throws Exception {
    Activity login = openLogin(openInstagram(true));
    // Only csrftoken and mid are set, with no sessionid, so the login does not complete.
    pageFinished(login, "csrftoken=tok1", "mid=xyz");
    assertFalse(login.isFinishing());
    assertFalse(session().getBoolean("IsInstaLogin", false));
    // The session_id key was never written, so a missing session cookie stores nothing at all.
    assertFalse(session().contains("session_id"));
  }
}
