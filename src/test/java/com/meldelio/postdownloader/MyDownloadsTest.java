/*
 * Checks the My Downloads screen, reached from home through the video downloader hub. One file is
 * put in each of five folders under DL and each tab must list exactly one item; the first tab's
 * item is then shared, opened and deleted. FOLDERS and LISTS are parallel arrays indexed by tab
 * position, giving each tab's folder and the id of the RecyclerView in its fragment. answer is
 * also used by MyCreationTest.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityImageSlider;
import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J12: the hub's "My Downloads" lists each tab's saved files; one opens, is shared and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest {
  static final File DL = new File(DeviceStorage.ROOT, "Download/VideoPostDownloader");
  /**
   * Indexed by tab: tab i lists the files in DL/FOLDERS[i].
   */
  static final String[] FOLDERS = {"Insta", "Whatsapp", "Facebook", "Twitter_Saver", "DPCreater"};
  /**
   * The list id inside tab i's fragment; tabs share layouts, so rvfb and rv_status each appear
   * twice.
   */
  static final int[] LISTS = {R.id.rvdownload, R.id.rv_status, R.id.rvfb, R.id.rvfb, R.id.rv_status};

  @After
  public void clean() throws Exception {
    DeviceStorage.cleanUp();
  }

  /** Home -> "Video Downloader" -> hub -> "My Downloads". */
  static Activity openMyDownloads() throws Exception {
    LaunchApp.start(false).findViewById(R.id.video_downloader).performClick();
    LaunchApp.next().findViewById(R.id.mydownload).performClick();
    Activity my = LaunchApp.next();
    assertEquals(Saver_MyStatusActivity.class, my.getClass());
    return my;
  }

  /** Taps tab {@code i} and returns its list once it has loaded (10 s at most). */
  static RecyclerView tab(Activity my, int i) throws Exception {
    ((TabLayout) my.findViewById(R.id.tabs)).getTabAt(i).select();
    ViewPager pager = my.findViewById(R.id.viewpager);
    // The list is looked up in the fragment the pager adapter holds for position i; requireView
    // throws if that fragment has no view yet.
    RecyclerView rv = ((Saver_MyStatusActivity.TabPagerAdapter) pager.getAdapter()).getItem(i).requireView().findViewById(LISTS[i]);
    // Stops as soon as a row is bound; an empty tab returns its empty list only after all rounds.
    for (int n = 0; n < 500 && rv.getChildCount() == 0; n++) WhatsAppStatusTest.idle();
    return rv;
  }

  /** Taps the latest dialog's positive (yes) or negative (no) button, after checking its message. */
  static void answer(String message, boolean yes) {
    Dialog d = ShadowDialog.getLatestDialog();
    // Checking the message first makes sure the dialog tapped is the expected one and not an older
    // dialog.
    assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    // button1 and button2 are the platform ids of an alert dialog's positive and negative buttons.
    d.findViewById(yes ? android.R.id.button1 : android.R.id.button2).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
  }

  @Test
  public void tabsListTheirFilesAndASavedPostOpensSharesAndDeletes() throws Exception {
    for (int i = 0; i < FOLDERS.length; i++) {
      // File i goes in folder i, so each tab's count must be exactly one.
      DeviceStorage.put(new File(DL, FOLDERS[i] + "/saved" + i + ".jpg"), WhatsAppStatusTest.JPG, 1);
    }
    Activity my = openMyDownloads();
    // Tabs are checked from last to first, and tab 0 is selected again below for the actions.
    for (int i = FOLDERS.length - 1; i >= 0; i--) {
      assertEquals(FOLDERS[i], 1, tab(my, i).getAdapter().getItemCount());
    }
    RecyclerView insta = tab(my, 0);
    insta.getChildAt(0).findViewById(R.id.share).performClick();
    Intent send = WhatsAppStatusTest.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("content://com.meldelio.postdownloader.provider/external/Download/VideoPostDownloader/Insta/saved0.jpg",
        send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

    // Tapping the row itself, not a button in it, opens the image slider.
    insta.getChildAt(0).performClick();
    Activity slider = LaunchApp.next();
    assertEquals(Saver_ActivityImageSlider.class, slider.getClass());
    assertEquals("saved0.jpg", ((TextView) slider.findViewById(R.id.text_name)).getText().toString());

    insta.getChildAt(0).findViewById(R.id.delete).performClick();
    answer(my.getString(R.string.collage_lib_delete_message), true);
    assertFalse(new File(DL, "Insta/saved0.jpg").exists());
    // The adapter drops the deleted item at once, without reopening the tab.
    assertEquals(0, insta.getAdapter().getItemCount());
  }
}
