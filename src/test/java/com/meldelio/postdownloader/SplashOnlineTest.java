/*
 * Drives the splash screen on a device with a network and checks where it lands and what it keeps
 * in the PREF_PROFILE preferences. Each test first sets up the answers or the network's
 * capabilities, then calls LaunchApp.start(true). It then checks that the splash lands on
 * Saver_SecondMainActivity and reads the stored native unit back. Where a test renames the default
 * answer's unit "native-unit-1", the stored value shows which request's answer the splash kept.
 */
package com.meldelio.postdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.meldelio.postdownloader.saver_activity.Saver_SecondMainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The splash on a device with a network; the web hosts are the stand-in server's (stubs/standin). */
@RunWith(RobolectricTestRunner.class)
public class SplashOnlineTest {
  /**
   * Runs after every test, pass or fail, so answers registered by one test cannot serve requests
   * made in a later one.
   */
  @After
  public void clearServed() throws Exception {
    Served.clear();
  }

  private static SharedPreferences profile() {
    // Read from the application context under the same name the splash writes; the null and 0
    // defaults used with it make a missing key show as null or 0.
    return RuntimeEnvironment.getApplication().getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE);
  }

  @Test
  public void ipLookupThenServedConfigIsStoredAndHomeOpens() throws Exception {
    // the lookup answers the caller's own address; only a backend asked with it gives this unit
    String config = "backend.example/DemoPublisher/AllVideoDownloader/com.meldelio.postdownloader.php";
    Served.serve(config + "?ip=127.0.0.1", Served.data(config).replace("native-unit-1", "unit-for-127.0.0.1"));
    Activity a = LaunchApp.start(true);
    assertEquals(Saver_SecondMainActivity.class, a.getClass());
    assertEquals("unit-for-127.0.0.1", profile().getString("NATIVE1ADS", null));
    // INTERINCLICK and PRIVACY are not rewritten, so they come from the default config answer
    // unchanged; the 0 default tells a missing key apart from the stored 3.
    assertEquals(3, profile().getInt("INTERINCLICK", 0));
    assertEquals("https://backend.example/privacy.html", profile().getString("PRIVACY", null));
  }

  @Test
  public void overAVpnTheConfigComesWithoutTheIpLookup() throws Exception {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
    shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
    // Marks the active network as a VPN before the splash starts, so its capability check sees
    // TRANSPORT_VPN when it reads them.
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
    String config = "backend.example/DemoPublisher/AllVideoDownloader/com.meldelio.postdownloader.json";
    // This is the .json config, not the .php one asked with ?ip, so the renamed unit being stored
    // shows the splash took this request.
    Served.serve(config, Served.data(config).replace("native-unit-1", "vpn-native-unit"));
    Activity a = LaunchApp.start(true);
    assertEquals(Saver_SecondMainActivity.class, a.getClass());
    assertEquals("vpn-native-unit", profile().getString("NATIVE1ADS", null));
  }

  @Test
  public void anActiveNetworkWithoutCapabilitiesGetsTheConfigThroughTheIpLookup() throws Exception {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no capabilities there is no VPN to find; the unrenamed native-unit-1 being stored shows
    // the splash still reached and stored a config answer.
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null); // as during a network switch
    Activity a = LaunchApp.start(true);
    assertEquals(Saver_SecondMainActivity.class, a.getClass());
    assertEquals("native-unit-1", profile().getString("NATIVE1ADS", null));
  }

  @Test
  public void aBackendThatFailsStillMovesTheSplashOnWithNothingStored() throws Exception {
    // A body that cannot be parsed as JSON; the splash must still move on and leave NATIVE1ADS
    // unset.
    Served.serve("backend.example/DemoPublisher/AllVideoDownloader/com.meldelio.postdownloader.php", "not json");
    Activity a = LaunchApp.start(true);
    assertEquals(Saver_SecondMainActivity.class, a.getClass());
    assertEquals(null, profile().getString("NATIVE1ADS", null));
  }

  @Test
  public void anIpLookupWithoutAnAddressMovesTheSplashOnWithNothingStored() throws Exception {
    // A lookup answer with status fail and no address field; the splash still reaches the home
    // screen, and no unit is stored.
    Served.serve("pro.ip-api.com/json", "{\"status\":\"fail\"}");
    Activity a = LaunchApp.start(true);
    assertEquals(Saver_SecondMainActivity.class, a.getClass());
    assertEquals(null, profile().getString("NATIVE1ADS", null));
  }
}
