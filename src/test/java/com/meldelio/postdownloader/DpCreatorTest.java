/*
 * Drives the DP Creator journey from start to finish under Robolectric with native graphics, so
 * Bitmaps hold real pixels. templates() walks from home through the hub to the template tabs,
 * creator() taps the one template, and share() picks the seeded gallery photo, hands the picker's
 * result back and saves. Each helper returns the next screen from LaunchApp.next(), so they run in
 * that order on the activities they return. galleryPhoto seeds the MediaStore when a test needs a
 * photo. grant() gives storage permission before each test, and clean() clears served bodies and
 * passes every creation to DeviceStorage.
 */
package com.meldelio.postdownloader;

import static com.meldelio.postdownloader.DpDownloaderTest.alert;
import static com.meldelio.postdownloader.DpDownloaderTest.tap;
import static com.meldelio.postdownloader.DpDownloaderTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J9: hub -> DP Creator -> a template -> a gallery photo -> save -> share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DpCreatorTest {
  /**
   * Folder where saved creations are expected; the first test checks that the saved file's parent
   * equals it, and clean() empties it.
   */
  static File creations() {
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        "VideoPostDownloader/DPCreater");
  }

  /** The device's storage; the user has allowed it, as the templates screen asks when it opens. */
  @Before
  public void grant() throws Exception {
    // Robolectric's application shadow marks both permissions granted before any screen starts, so
    // no permission prompt interrupts the flow.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @After
  public void clean() throws Exception {
    Served.clear();
    // listFiles returns null when the folder was never made or is a plain file, as in the
    // unwritable-creation test, hence the null check.
    File[] files = creations().listFiles();
    if (files != null) for (File f : files) DeviceStorage.track(f);
    // Runs after every file in the folder has been handed to track.
    DeviceStorage.cleanUp();
  }

  /** Saves one photo to the gallery as a camera app does: a MediaStore row, then its file. */
  void galleryPhoto(boolean picture) throws Exception {
    ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
    ContentValues v = new ContentValues();
    v.put(MediaStore.Images.Media.DISPLAY_NAME, "p1.png");
    v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
    v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
    v.put(MediaStore.Images.Media.BUCKET_ID, "7"); // a device derives it from the folder; Robolectric's MediaStore doesn't
    File file;
    // Inserting the row and reading back its DATA column gives the path this MediaStore assigns,
    // so the file written below matches the row the picker lists.
    try (Cursor c = cr.query(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v), null, null, null, null)) {
      c.moveToFirst();
      file = new File(c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
    }
    // The camera folder may not exist yet, so its parents are made before writing.
    file.getParentFile().mkdirs();
    // track is handed the file and its result is opened for writing, so DeviceStorage knows of the
    // photo just as clean() informs it of creations.
    try (OutputStream out = new FileOutputStream(DeviceStorage.track(file))) {
      if (picture) {
        // A 32x32 all-green PNG; green is what the saved creation's centre pixel is later checked
        // for.
        Bitmap bmp = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.GREEN);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
      } else {
        // Bytes that form no image, for the case where the picker must refuse the file.
        out.write("not a picture".getBytes());
      }
    }
  }

  /** Hub -> DP Creator; returns the templates screen. */
  static Activity templates() throws Exception {
    // true starts the app online; the home button leads to the hub, whose DP Creator button opens
    // the templates screen.
    Activity home = LaunchApp.start(true);
    home.findViewById(R.id.video_downloader).performClick();
    LaunchApp.next().findViewById(R.id.dp_creator).performClick();
    return LaunchApp.next();
  }

  /** Taps the first template of the first tab; returns the creator screen. */
  static Activity creator(Activity templates) throws Exception {
    // The grid is looked up again on each poll because the ViewPager may not have built its page
    // yet; one child means the first tab's template is laid out.
    waitUntil(() -> grid(templates) != null && grid(templates).getChildCount() == 1);
    grid(templates).getChildAt(0).findViewById(R.id.click).performClick();
    return LaunchApp.next();
  }

  /**
   * The RecyclerView is searched for inside the ViewPager, so it stays null until a page is
   * attached.
   */
  static RecyclerView grid(Activity templates) {
    return templates.findViewById(R.id.viewpager).findViewById(R.id.recyclerView);
  }

  /** Opens the photo picker from the creator; returns it once it lists the photo. */
  static Activity picker(Activity create) throws Exception {
    // Opening the gallery starts the picker; its album list must show the one seeded photo before
    // this returns.
    create.findViewById(R.id.img_gallery).performClick();
    Activity picker = LaunchApp.next();
    RecyclerView photos = picker.findViewById(R.id.ovr_rv_img_album);
    waitUntil(() -> photos.getChildCount() == 1);
    return picker;
  }

  /**
   * Taps the clickable overlay of the first listed photo; callers make sure it is listed first.
   */
  static void tapPhoto(Activity picker) {
    ((RecyclerView) picker.findViewById(R.id.ovr_rv_img_album)).getChildAt(0).findViewById(R.id.viewclikers).performClick();
  }

  /** Picks the gallery photo for the creator, then saves; returns the share screen. */
  static Activity share(Activity create) throws Exception {
    Activity picker = picker(create);
    ImageView thumb = ((RecyclerView) picker.findViewById(R.id.ovr_rv_img_album)).getChildAt(0).findViewById(R.id.img_folders_main);
    // The tap waits until the thumbnail is loaded, as a user would see it.
    waitUntil(() -> thumb.getDrawable() != null);
    tapPhoto(picker);
    // A valid photo closes the picker at once with a result.
    assertTrue(picker.isFinishing());
    // the system hands the picker's result back to the creator
    shadowOf(create).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    ImageView mask = create.findViewById(R.id.mask_img_1);
    waitUntil(() -> mask.getDrawable() != null); // the user sees the photo in the mask
    // Saving opens the share screen, whose intent data is the saved file's path.
    create.findViewById(R.id.btnSave).performClick();
    return LaunchApp.next();
  }

  @Test
  public void aFramedGalleryPhotoIsSavedAndShared() throws Exception {
    galleryPhoto(true);
    Activity templates = templates();
    TabLayout tabs = templates.findViewById(R.id.tabs);
    // Two tabs are expected from the served template list, the first titled Love.
    waitUntil(() -> tabs.getTabCount() == 2);
    assertEquals("Love", tabs.getTabAt(0).getText().toString());
    Activity create = creator(templates);
    // The chosen template's image link travels to the creator in the link extra.
    assertEquals("https://cdn.backend.example/DpGenerator/love1.png", create.getIntent().getStringExtra("link"));
    Activity share = share(create);
    // The share screen's data URI path is the saved file, which must sit directly in creations().
    File saved = new File(share.getIntent().getData().getPath());
    assertEquals(creations(), saved.getParentFile());
    byte[] jpeg = Files.readAllBytes(saved.toPath());
    Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    // The middle pixel must be mostly green; the loose bounds of green above 200 and red and blue
    // below 60 allow for lossy JPEG colour shifts.
    int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2); // the mask shows the green photo
    assertTrue(Integer.toHexString(centre), Color.green(centre) > 200 && Color.red(centre) < 60 && Color.blue(centre) < 60);

    // Clicking linRateMe starts a chooser, which Robolectric records for getNextStartedActivity
    // instead of showing it.
    share.findViewById(R.id.linRateMe).performClick();
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT: a JPEG stream through the app's
    // own provider authority plus text ending in details?id= and the package name.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.meldelio.postdownloader.provider", stream.getAuthority());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.meldelio.postdownloader"));
  }

  @Test
  public void savingBeforeAPhotoIsChosenAsksForOne() throws Exception {
    // No photo is seeded and none is picked, so saving has nothing to frame.
    Activity create = creator(templates());
    create.findViewById(R.id.btnSave).performClick();
    assertEquals("Please select photo...", ShadowToast.getTextOfLatestToast());
    // The folder may never be created, so both null and empty count as nothing saved.
    assertTrue(creations().listFiles() == null || creations().listFiles().length == 0);
  }

  @Test
  public void aCreationThatCannotBeWrittenShowsTheErrorAndNoShareScreen() throws Exception {
    galleryPhoto(true);
    Activity create = creator(templates());
    DeviceStorage.put(creations(), new byte[0], 0); // a file where the creations folder should be
    // share() returns LaunchApp.next(), which is null here because no share screen opened.
    assertNull(share(create));
    assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aGalleryFileThatIsNoPictureIsRefused() throws Exception {
    galleryPhoto(false);
    Activity picker = picker(creator(templates()));
    // The picker still lists the text file because it has a MediaStore row, but tapping it shows
    // the toast and the picker stays open.
    tapPhoto(picker);
    assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
    assertFalse(picker.isFinishing());
  }

  @Test
  public void deletingOnTheShareScreenRemovesTheCreation() throws Exception {
    galleryPhoto(true);
    Activity share = share(creator(templates()));
    File saved = new File(share.getIntent().getData().getPath());
    assertTrue(saved.isFile());
    // linTutorials asks for confirmation first; button1, the positive button, confirms.
    share.findViewById(R.id.linTutorials).performClick();
    tap(alert("Are you sure want to delete ?"), android.R.id.button1);
    assertFalse(saved.exists());
    assertTrue(share.isFinishing());
  }

  @Test
  public void withoutTheTemplateListTheScreenShowsNoTabs() throws Exception {
    // The template list URL gets a body that is no valid list, so no tabs are built.
    Served.serve("backend.example/DemoPublisher/AllVideoDownloader/DpGenerator/dpgenerator.json", "garbage");
    Activity templates = templates();
    // No further screen opens after the templates screen.
    assertNull(LaunchApp.next());
    assertEquals(0, ((TabLayout) templates.findViewById(R.id.tabs)).getTabCount());
    // The toast is checked only after the progress view has hidden, which happens once loading has
    // failed.
    waitUntil(() -> !templates.findViewById(R.id.progreees).isShown());
    assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
    assertFalse(templates.isFinishing());
  }
}
