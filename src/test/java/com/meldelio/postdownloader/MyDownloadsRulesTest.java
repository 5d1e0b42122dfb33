package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.MyDownloadsTest.DL;
import static com.meldelio.postdownloader.MyDownloadsTest.answer;
import static com.meldelio.postdownloader.MyDownloadsTest.openMyDownloads;
import static com.meldelio.postdownloader.MyDownloadsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;
import com.meldelio.postdownloader.saver_activity.Saver_MyStatusActivity;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12's other branches: saved statuses (viewer, share, delete only after yes), videos, the preview's repost, no files, a deleted folder. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsRulesTest {
  @After
  public void clean() throws Exception {
    // Drops the overlay this class serves, so a later test sees only the run's data.
    Served.clear();
    DeviceStorage.cleanUp();
  }

  @Test
  public void savedStatusOpensInTheViewerIsSharedAsItselfAndDeletedOnlyAfterYes() throws Exception {
    // Whatsapp is FOLDERS[1], so the file shows on tab 1.
    File saved = DeviceStorage.put(new File(DL, "Whatsapp/w1.jpg"), WhatsAppStatusTest.JPG, 1);
    Activity my = openMyDownloads();
    View row = tab(my, 1).getChildAt(0);
    row.performClick();
    Activity viewer = LaunchApp.next();
    assertEquals(Saver_ActivityWPImageViewed.class, viewer.getClass());
    assertEquals("w1.jpg", ((TextView) viewer.findViewById(R.id.txtname)).getText().toString());
    assertTrue(viewer.findViewById(R.id.delete).isShown());
    // The viewer's own share and repost must use the saved file, not a status copy.
    viewer.findViewById(R.id.share).performClick(); // a saved file is shared, and reposted, as itself
    Intent viewerSend = WhatsAppStatusTest.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(WhatsAppStatusTest.SHARED + "w1.jpg", viewerSend.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    viewer.findViewById(R.id.re_post).performClick();
    assertEquals(WhatsAppStatusTest.SHARED + "w1.jpg", WhatsAppStatusTest.nextIntent().getParcelableExtra(Intent.EXTRA_STREAM).toString());

    row.findViewById(R.id.img_btn_share).performClick();
    Intent send = WhatsAppStatusTest.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(WhatsAppStatusTest.SHARED + "w1.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

    row.findViewById(R.id.img_btn_download).performClick(); // this row's icon asks to delete
    // Answering no leaves the file in place. The next step checks that before asking again.
    answer("Are you sure want to delete ?", false);
    assertTrue(saved.exists());
    row.findViewById(R.id.img_btn_download).performClick();
    answer("Are you sure want to delete ?", true);
    assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
    assertFalse(saved.exists());
  }

  @Test
  public void savedVideoOpensThePlayerFromTheSlider() throws Exception {
    // The body is the test JPEG. The .mp4 name is what this test relies on to get a video row.
    File video = DeviceStorage.put(new File(DL, "Facebook/v1.mp4"), WhatsAppStatusTest.JPG, 1);
    Activity my = openMyDownloads();
    // Tab 2 is Facebook, the folder holding v1.mp4.
    tab(my, 2).getChildAt(0).performClick();
    Activity slider = LaunchApp.next();
    assertTrue(slider.findViewById(R.id.playbtn).isShown());
    slider.findViewById(R.id.rrmain).performClick();
    Activity player = LaunchApp.next();
    assertEquals(Saver_VideoPlayActivity.class, player.getClass());
    // The player gets the saved file's own path in the "path" extra.
    assertEquals(video.getPath(), player.getIntent().getStringExtra("path"));
    assertFalse(player.findViewById(R.id.download).isShown()); // already saved: nothing to download
  }

  @Test
  public void imagePreviewRepostsItsFileToWhatsApp() throws Exception {
    // The status lookup for id 77 answers with one photo. Its media URL is served on the next
    // line, so the download finds it.
    Served.serve("api.twitter.com/1.1/statuses/show.json?id=77", "{\"extended_entities\":{\"media\":[{\"type\":"
        + "\"photo\",\"media_url_https\":\"https://pbs.twimg.com/media/rp.jpg\"}]}}");
    Served.serve("pbs.twimg.com/media/rp.jpg", WhatsAppStatusTest.JPG);
    DeviceStorage.track(new File(DL, "Twitter_Saver/rp.jpg"));
    LaunchApp.start(true).findViewById(R.id.video_downloader).performClick();
    LaunchApp.next().findViewById(R.id.twitter).performClick();
    Activity tw = LaunchApp.next();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the screen's clipboard check
    ((TextView) tw.findViewById(R.id.et_text)).setText("https://twitter.com/someone/status/77");
    tw.findViewById(R.id.btn_download).performClick();
    WhatsAppStatusTest.waitShown(tw.findViewById(R.id.dialog)); // the saved photo's card
    tw.findViewById(R.id.dialog).performClick();
    LaunchApp.next().findViewById(R.id.repost).performClick(); // in the image preview
    Intent send = WhatsAppStatusTest.nextIntent();
    // Repost targets WhatsApp by package directly, with no chooser.
    assertEquals("com.whatsapp", send.getPackage());
    assertEquals("content://com.meldelio.postdownloader.provider/external/Download/VideoPostDownloader/Twitter_Saver/rp.jpg",
        send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
  }

  @Test
  public void aTabWhoseFolderWasDeletedEmptiesOnReturn() throws Exception {
    File saved = DeviceStorage.put(new File(DL, "Facebook/f1.jpg"), WhatsAppStatusTest.JPG, 1);
    Activity my = openMyDownloads();
    RecyclerView rv = tab(my, 2);
    // The file, then its now empty folder, are removed while the screen stays open.
    saved.delete();
    saved.getParentFile().delete();
    ((TabLayout) my.findViewById(R.id.tabs)).getTabAt(0).select();
    ((TabLayout) my.findViewById(R.id.tabs)).getTabAt(2).select();
    // Switching to another tab and back makes tab 2 reload and find its folder gone.
    WhatsAppStatusTest.waitShown(((View) rv.getParent()).findViewById(R.id.nodata));
    WhatsAppStatusTest.idle();
    // The rows from before the deletion must be gone as well.
    assertEquals(0, rv.getChildCount());
  }

  @Test
  public void everyTabWithoutSavedFilesSaysSo() throws Exception {
    // No files are put, so every tab's folder is missing or empty.
    Activity my = openMyDownloads();
    ViewPager pager = my.findViewById(R.id.viewpager);
    // One tab per entry in FOLDERS, in the same order.
    for (int i = 0; i < MyDownloadsTest.FOLDERS.length; i++) {
      ((TabLayout) my.findViewById(R.id.tabs)).getTabAt(i).select();
      WhatsAppStatusTest.waitShown(((Saver_MyStatusActivity.TabPagerAdapter) pager.getAdapter()).getItem(i)
          .requireView().findViewById(R.id.nodata));
    }
  }
}
