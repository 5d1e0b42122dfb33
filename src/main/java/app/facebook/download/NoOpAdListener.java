/*
 * Ad listener whose callbacks only forward to the base class, so load results change nothing on
 * screen; the fragment argument is accepted but not stored.
 */
package app.facebook.download;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NoOpAdListener extends AdListener {
  public NoOpAdListener(FbVideoFragment fragment) {
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    super.onAdFailedToLoad(error);
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
  }
}
