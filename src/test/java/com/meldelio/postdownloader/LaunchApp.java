package com.meldelio.postdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.ads.InterstitialAdManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import androidx.core.content.FileProvider;
import com.android.externalstorage.ExternalStorageProvider;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Starts the app as a device would: launches the manifest's launcher activity, lets the app's own
 * timers and callbacks run, follows every activity the app itself starts, and stops on the screen it
 * settles on; prints that screen's visible texts and writes target/screenshots/start.png.
 * Offline by default; -Dstart.online=true runs it with a network, its web hosts answered by the stand-in
 * server (stubs/standin). The device's shared storage is /storage/emulated/0 (see {@link #device}).
 * Run: mvn -q test-compile exec:exec@run-app [-Dstart.online=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
  /** The device's shared storage, where the code's literal paths point. */
  static final File STORAGE = new File("/storage/emulated/0");
  /** The statuses folder as the code spells it in its places; a phone finds each whatever the case. */
  static final String[] CASELESS = {"Android/Media/com.whatsapp/Whatsapp/Media/.Statuses",
      "Android/media/com.whatsapp/WhatsApp/Media/.Statuses", "WhatsApp/Media/.Statuses"};
  /**
   * Symbolic links that device() made, in the order made; removeLinks() deletes them from the end.
   */
  private static final List<File> links = new ArrayList<>();

  static {
    Runtime.getRuntime().addShutdownHook(new Thread(LaunchApp::removeLinks)); // links live no longer than a run
  }

  /**
   * Runs this class through JUnit outside Maven's test phase, so exec can start the app the way a
   * device would.
   */
  public static void main(String[] args) {
    JUnitCore core = new JUnitCore();
    core.addListener(new StandInListener()); // the stand-in https server, as in mvn test
    Result r = core.run(LaunchApp.class);
    // Traces go out before System.exit, which would end the JVM with them unprinted.
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    // A nonzero status makes the exec call fail whenever a test failed.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  /** Launches the launcher activity and follows the app until no new activity starts for 10 s. */
  @SuppressWarnings("unchecked")
  public static Activity start(boolean online) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Must come before anything loads Retrofit: its Platform class decides its callback thread
    // only once, when it is first initialised.
    imitateDalvikForRetrofit();
    device();
    // each start is a new process on a device: the ad gate's static state starts afresh
    InterstitialAdManager.instance = null;
    InterstitialAdManager.loadingDialog = null;
    InterstitialAdManager.backShowCount = 1;
    InterstitialAdManager.interstitialShowCount = 1;
    // a device creates the manifest's content providers as the app starts; Robolectric leaves that to us
    for (ProviderInfo p : app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      // The manifest names each provider by its full class name. Passing its ProviderInfo keeps
      // the manifest's authority.
      Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
    }
    if (!online) {
      ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
      // With no active network info the app sees no connection at all.
      shadowOf(cm).setActiveNetworkInfo(null);
    }
    // This is null when the manifest declares no launcher activity, and the next line then throws.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity a = Robolectric.buildActivity(
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    System.out.println("started " + a.getClass().getName());
    // Each next() returns the activity just started, so a ends as the last one. It stays the
    // launched one if none starts.
    for (Activity n = next(); n != null; n = next()) a = n;
    return a;
  }

  /**
   * Sets up the device as a phone has it: external storage at {@link #STORAGE}, the primary storage
   * volume the folder picker is built from, the system's documents provider for it (stubs/), and
   * links that make the {@link #CASELESS} paths reach the folders whose names differ only in case.
   */
  static void device() throws Exception {
    // FileProvider keeps the roots it first resolved for the whole process: each start resolves them afresh
    Field cache = FileProvider.class.getDeclaredField("sCache");
    // sCache is a private static field: it needs setAccessible and is read with a null receiver.
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
    STORAGE.mkdirs(); // a phone's shared storage is always there, if empty
    ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
    // Primary and emulated, as a phone's internal storage volume is, mounted at STORAGE.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
        new StorageVolumeBuilder("emulated;0", STORAGE, "Internal storage", Process.myUserHandle(),
            Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
    ProviderInfo info = new ProviderInfo();
    // The system's authority for external storage documents, which the folder picker's URIs use.
    info.authority = "com.android.externalstorage.documents";
    Robolectric.buildContentProvider(ExternalStorageProvider.class).create(info);
    for (String path : CASELESS) {
      File dir = STORAGE;
      for (String name : path.split("/")) {
        // exists() follows a link, so a link whose target is gone reads as missing. delete() then
        // removes the link itself.
        if (!new File(dir, name).exists()) new File(dir, name).delete(); // a link left dangling by an earlier run
        // May return an entry spelled in another case; a plain File with that name is never equal
        // to it.
        File found = ExternalStorageProvider.child(dir, name);
        if (found.exists() && !found.getName().equals(name)) {
          // The target is only the sibling's name, so the link resolves inside dir whatever dir's
          // path is.
          links.add(Files.createSymbolicLink(new File(dir, name).toPath(), Paths.get(found.getName())).toFile());
        }
        // The next part is looked up under the spelled name, which reaches the differently cased
        // folder through the link just made.
        dir = new File(dir, name);
      }
    }
  }

  /** Removes the links that {@link #device} made, the last first (it may lie behind an earlier one). */
  static void removeLinks() {
    // delete() on a link removes the link, not the folder it points to.
    for (int i = links.size() - 1; i >= 0; i--) links.get(i).delete();
    links.clear();
  }

  /**
   * Lets the app run (its timers, and the results its background work hands back) until it starts
   * one of its own activities, then creates that activity as the system would and returns it; null when
   * none starts within 10 s of the app's time, or when the next intent is for another app (a test
   * reads that one with shadowOf(application).getNextStartedActivity()).
   */
  @SuppressWarnings("unchecked")
  public static Activity next() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // 100 rounds of 100 ms idling give the 10 s of the app's time. The real time spent is about
    // 100 × 20 ms of sleep, plus the work itself.
    for (int i = 0; i < 100; i++) {
      // Only peeks: an intent for another app stays queued for the test to take.
      Intent next = shadowOf(app).peekNextStartedActivity();
      if (next != null) {
        // An intent without a component, such as a chooser, counts as another app's.
        if (next.getComponent() == null
            || !next.getComponent().getPackageName().equals(app.getPackageName())) return null;
        // Takes the intent off the queue so the next call does not start it again.
        shadowOf(app).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(
            (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        System.out.println("started " + a.getClass().getName());
        return a;
      }
      Thread.sleep(20);  // lets the app's background work hand its results back
      // Advances the main looper's clock by 100 ms and runs every task due in that span, timers
      // included.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    return null;
  }

  /**
   * On a device Retrofit hands its callbacks to the main thread: it checks java.vm.name for "Dalvik"
   * once, when its Platform class starts. This JVM answers otherwise, so name Dalvik for that moment.
   */
  static void imitateDalvikForRetrofit() throws ClassNotFoundException {
    String vm = System.getProperty("java.vm.name");
    System.setProperty("java.vm.name", "Dalvik");
    try {
      // Loading with initialisation runs Platform's check while the property still reads Dalvik.
      Class.forName("retrofit2.Platform");
    } finally {
      // Restored in finally, so the rest of the run sees the real VM name even if the class fails
      // to load.
      System.setProperty("java.vm.name", vm);
    }
  }

  @Test
  public void launch() throws Exception {
    // Boolean.getBoolean is true only for the value "true", in any case. With the property absent
    // the run is offline.
    Activity a = start(Boolean.getBoolean("start.online"));
    File png = new File("target/screenshots/start.png");
    // 540×960 pixels, a phone-shaped portrait screen.
    Screens.writePng(Screens.render(a, 540, 960), png);
    System.out.println("settled on " + a.getClass().getName());
    for (String t : Screens.visibleTexts(a.getWindow().getDecorView())) System.out.println("  text: " + t);
    System.out.println("screenshot: " + png.getAbsolutePath());
  }
}
