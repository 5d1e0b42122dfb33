/*
 * Checks the status screen's edge cases with the helpers and constants of WhatsAppStatusTest. A
 * test either starts without a grant and picks a folder, or calls granted first so the tree URI is
 * already stored before openStatuses. Files put under STATUSES give the grid its rows. The repost
 * tests open the viewer from the first row and expect the "Fail to sharing" toast.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.WhatsAppStatusTest.JPG;
import static com.meldelio.postdownloader.WhatsAppStatusTest.SAVED;
import static com.meldelio.postdownloader.WhatsAppStatusTest.STATUSES;
import static com.meldelio.postdownloader.WhatsAppStatusTest.TREE;
import static com.meldelio.postdownloader.WhatsAppStatusTest.grid;
import static com.meldelio.postdownloader.WhatsAppStatusTest.openStatuses;
import static com.meldelio.postdownloader.WhatsAppStatusTest.statusPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J1's rules: only the statuses folder is accepted, the grant is kept, what the grid lists, no WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusRulesTest {
  @After
  public void clean() throws Exception {
    DeviceStorage.cleanUp();
  }

  /** The grant a user gave on an earlier run. */
  static void granted() {
    // commit writes before returning, so the grant is stored before the screen starts; name and
    // key match those read back in WhatsAppStatusTest.
    RuntimeEnvironment.getApplication().getSharedPreferences("whatsapp_pref", 0).edit().putString("whatsapp", TREE).commit();
  }

  @Test
  public void anotherFolderIsRefusedAndNotKept() throws Exception {
    Activity wa = openStatuses();
    // A Download tree is not the statuses folder, so it must be refused with a toast, nothing
    // stored and the permission layout left up.
    WhatsAppStatusTest.pickFolder(wa, "content://com.android.externalstorage.documents/tree/primary%3ADownload");
    assertEquals("You Give Wrong Folder Permission", ShadowToast.getTextOfLatestToast());
    assertEquals("", wa.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", ""));
    assertTrue(statusPage(wa).findViewById(R.id.lay_permission).isShown());
  }

  @Test
  public void keptGrantListsStatusesNewestFirstWithoutNomedia() throws Exception {
    DeviceStorage.put(new File(STATUSES, ".nomedia"), new byte[0], 30);
    DeviceStorage.put(new File(STATUSES, "old.jpg"), JPG, 20);
    // new.mp4, with 1 as its last argument, is expected as the first row and old.jpg with 20 as
    // the second, so a smaller value there stands for a newer file.
    DeviceStorage.put(new File(STATUSES, "new.mp4"), JPG, 1);
    granted();
    Activity wa = openStatuses();
    RecyclerView rv = grid(wa);
    assertFalse(statusPage(wa).findViewById(R.id.lay_permission).isShown());
    // Three files exist but only two rows are listed, because .nomedia is left out.
    assertEquals(2, rv.getAdapter().getItemCount());
    assertTrue(rv.getChildAt(0).findViewById(R.id.iv_play).isShown()); // the video, newest
    // old.jpg is an image, so its row shows no play icon.
    assertFalse(rv.getChildAt(1).findViewById(R.id.iv_play).isShown());
  }

  @Test
  public void folderWithoutStatusesShowsNoData() throws Exception {
    DeviceStorage.put(new File(STATUSES, ".nomedia"), new byte[0], 30);
    granted();
    View page = statusPage(openStatuses());
    // Only .nomedia is present, so the list is empty; waitShown fails unless nodata appears within
    // its time limit.
    WhatsAppStatusTest.waitShown(page.findViewById(R.id.nodata));
    assertFalse(page.findViewById(R.id.rv_status).isShown());
  }

  @Test
  public void repostWithoutWhatsAppSaysSoAndKeepsTheCopy() throws Exception {
    DeviceStorage.put(new File(STATUSES, "st4.jpg"), JPG, 5);
    File copy = DeviceStorage.track(new File(SAVED, "2Fst4.jpg"));
    granted();
    grid(openStatuses()).getChildAt(0).performClick();
    Activity viewer = LaunchApp.next();
    // With activity checking on, starting an intent that nothing resolves throws, and the viewer
    // must answer that with the failure toast.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // WhatsApp is not installed
    viewer.findViewById(R.id.re_post).performClick();
    assertEquals("Fail to sharing", ShadowToast.getTextOfLatestToast());
    // The copy saved for the repost stays even though the share failed.
    assertTrue(copy.exists());
  }

  @Test
  public void repostOfAStatusGoneSinceSavesAndSharesNothing() throws Exception {
    File status = DeviceStorage.put(new File(STATUSES, "st5.jpg"), JPG, 5);
    granted();
    grid(openStatuses()).getChildAt(0).performClick();
    Activity viewer = LaunchApp.next();
    // The status file is deleted after the viewer has opened, so the repost has no source;
    // download stays shown because no copy was made.
    status.delete();
    viewer.findViewById(R.id.re_post).performClick();
    assertEquals("Fail to sharing", ShadowToast.getTextOfLatestToast());
    assertTrue(viewer.findViewById(R.id.download).isShown());
  }
}
