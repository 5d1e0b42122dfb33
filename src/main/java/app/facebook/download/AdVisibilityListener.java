/*
 * Toggles the fragment's ad card with the ad's load result: the card is made visible once an ad
 * loads and gone when loading fails.
 */
package app.facebook.download;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdVisibilityListener extends AdListener {
  public AdVisibilityListener(InstaDownloadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    super.onAdFailedToLoad(error);
    fragment.adCard.setVisibility(View.GONE);
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    fragment.adCard.setVisibility(View.VISIBLE);
  }
  /**
   * The fragment's adCard must already be set when either callback arrives, or the call throws.
   */
  public final InstaDownloadFragment fragment;
}
