/*
 * Checks two rules of the My Creation screen, reached through openMyCreation. With nothing under
 * DL/DPCreater its nodata view shows; with two files, the newer one is listed first. Device
 * storage is reset after each test.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.MyCreationTest.openMyCreation;
import static com.meldelio.postdownloader.MyDownloadsTest.DL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13's rules: no creations says so; the newest creation comes first. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationRulesTest {
  @After
  public void clean() throws Exception {
    DeviceStorage.cleanUp();
  }

  @Test
  public void noCreationsSaysSo() throws Exception {
    Activity mine = openMyCreation();
    assertTrue(mine.findViewById(R.id.nodata).isShown());
  }

  @Test
  public void newestCreationComesFirst() throws Exception {
    // The two files differ only in the last argument, 60 against 1; the test expects newer.jpg,
    // given 1, to be listed first.
    DeviceStorage.put(new File(DL, "DPCreater/older.jpg"), WhatsAppStatusTest.JPG, 60);
    DeviceStorage.put(new File(DL, "DPCreater/newer.jpg"), WhatsAppStatusTest.JPG, 1);
    RecyclerView rv = openMyCreation().findViewById(R.id.recyclerView);
    // The list fills in the background; up to 50 idle rounds until a row is bound.
    for (int n = 0; n < 50 && rv.getChildCount() == 0; n++) WhatsAppStatusTest.idle();
    rv.getChildAt(0).findViewById(R.id.img).performClick();
    // The first row opens a viewer whose name field shows the file tapped, which reveals the list
    // order.
    assertEquals("newer.jpg", ((TextView) LaunchApp.next().findViewById(R.id.text_name)).getText().toString());
  }
}
