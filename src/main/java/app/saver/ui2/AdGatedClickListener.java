/*
 * Click handler for a grid cell that shows an interstitial ad first, then opens the creator screen
 * for the clicked position once the ad finishes.
 */
package app.saver.ui2;

import android.app.Activity;
import android.view.View;

import java.util.Objects;

import app.ads.InterstitialAdManager;

public final class AdGatedClickListener implements View.OnClickListener {
    public final PixabayGridAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // context.
        InterstitialAdManager.getInstance().showInterstitial((Activity) adapter.context, new OpenCreatorCallback(adapter, position));
    }

    public AdGatedClickListener(PixabayGridAdapter pixabayGridAdapter, int itemPosition) {
        adapter = pixabayGridAdapter;
        position = itemPosition;
    }
}
