/*
 * Walks one created picture under DL/DPCreater through the My Creation screen. It is listed, opens
 * in the image slider, is shared through a chooser with a content URI and is deleted after
 * confirming, leaving the empty notice. openMyCreation, also used by the rules test, reaches the
 * screen from home with the app started offline.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.MyDownloadsTest.DL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityImageSlider;
import com.meldelio.postdownloader.saver_activity.Saver_MyCreationActivity;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: home "My Creation" lists the created pictures; one opens, is shared and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
  @After
  public void clean() throws Exception {
    DeviceStorage.cleanUp();
  }

  /** Home -> "My Creation". */
  static Activity openMyCreation() throws Exception {
    // start(false) launches offline; the next activity the app starts must be the creations
    // screen.
    LaunchApp.start(false).findViewById(R.id.mycreation).performClick();
    Activity mine = LaunchApp.next();
    assertEquals(Saver_MyCreationActivity.class, mine.getClass());
    return mine;
  }

  @Test
  public void creationOpensIsSharedAndDeleted() throws Exception {
    File made = DeviceStorage.put(new File(DL, "DPCreater/c1.jpg"), WhatsAppStatusTest.JPG, 1);
    Activity mine = openMyCreation();
    RecyclerView rv = mine.findViewById(R.id.recyclerView);
    // Loading is asynchronous: up to 50 idle rounds until a row is bound.
    for (int n = 0; n < 50 && rv.getChildCount() == 0; n++) WhatsAppStatusTest.idle();
    assertEquals(1, rv.getAdapter().getItemCount());
    View row = rv.getChildAt(0);

    row.findViewById(R.id.img).performClick();
    Activity slider = LaunchApp.next();
    assertEquals(Saver_ActivityImageSlider.class, slider.getClass());
    assertEquals("c1.jpg", ((TextView) slider.findViewById(R.id.text_name)).getText().toString());

    row.findViewById(R.id.share).performClick();
    // Share starts a chooser; its EXTRA_INTENT carries the actual SEND intent.
    Intent send = WhatsAppStatusTest.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // The URI maps the file through the app's provider under the external root, so the path after
    // external is the file's path on shared storage.
    assertEquals("content://com.meldelio.postdownloader.provider/external/Download/VideoPostDownloader/DPCreater/c1.jpg",
        send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

    row.findViewById(R.id.delete).performClick();
    // Delete asks first; answering yes removes the file, and the emptied list shows nodata.
    MyDownloadsTest.answer(mine.getString(R.string.collage_lib_delete_message), true);
    assertFalse(made.exists());
    assertTrue(mine.findViewById(R.id.nodata).isShown());
  }
}
