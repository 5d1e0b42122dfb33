/*
 * Starts the app with LaunchApp.start(false) and checks that it settles on
 * Saver_SecondMainActivity with each of the six listed home controls on screen.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void offlineStartSettlesOnTheHomeScreenWithItsControls() throws Exception {
    Activity a = LaunchApp.start(false);
    assertEquals(Saver_SecondMainActivity.class, a.getClass());
    for (int id : new int[] {R.id.video_downloader, R.id.dp_downlder, R.id.imgHastag, R.id.imgwachat,
        R.id.mycreation, R.id.btn_setting}) {
      // The resource entry name is the assertion message, so a failure names the control that is
      // not shown.
      assertTrue(a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());
    }
  }
}
