package com.meldelio.postdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.meldelio.postdownloader.saver_activity.Saver_DpDownloaderActivity;
import com.meldelio.postdownloader.saver_activity.Saver_FbVideoDownloadActivity;
import com.meldelio.postdownloader.saver_activity.Saver_InstaVideoDownloadActivity;
import com.meldelio.postdownloader.saver_activity.Saver_MainActivity;
import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;
import com.meldelio.postdownloader.saver_activity.Saver_WhatsAppStatusActivity;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;
import com.meldelio.postdownloader.saver_hashtag.Saver_TagHomeActivity;
import com.meldelio.postdownloader.saver_twitter.saver_activity.Saver_TwitterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloader hub: home "Video Downloader" opens it, each button opens its screen, back goes home. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderHubTest {
  @Test
  public void hubButtonsOpenTheirScreensAndBackReturnsHome() throws Exception {
    Activity home = LaunchApp.start(false);
    home.findViewById(R.id.video_downloader).performClick();
    Activity hub = LaunchApp.next();
    assertEquals(Saver_MainActivity.class, hub.getClass());
    Object[][] buttons = {
        {R.id.whatsapp, Saver_WhatsAppStatusActivity.class},
        {R.id.instagram, Saver_InstaVideoDownloadActivity.class},
        {R.id.facebook, Saver_FbVideoDownloadActivity.class},
        {R.id.twitter, Saver_TwitterActivity.class},
        {R.id.dp_downlder, Saver_DpDownloaderActivity.class},
        {R.id.dp_hd, Saver_DpDownloaderActivity.class},
        {R.id.dp_creator, Saver_DpScrollableActivity.class},
        {R.id.imgHastag, Saver_TagHomeActivity.class},
        {R.id.mydownload, Saver_MyStatusActivity.class}};
    for (Object[] b : buttons) {
      hub.findViewById((Integer) b[0]).performClick();
      Activity opened = LaunchApp.next();
      assertEquals(b[1], opened == null ? null : opened.getClass());
      // a screen may ask the system for a permission: that dialog is the system's, left unanswered
      while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {}
    }
    hub.findViewById(R.id.back).performClick();
    assertEquals(Saver_SecondMainActivity.class, LaunchApp.next().getClass());
    assertTrue(hub.isFinishing());
  }
}
