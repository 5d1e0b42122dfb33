/*
 * Runs after the interstitial ad ends and opens the creator activity for one grid item. It passes
 * the item's preview URL as link, category 2, and the item's selected flag as isPro.
 */
package app.saver.ui2;

import android.content.Intent;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

import java.util.Objects;

import app.ads.InterstitialAdManager;

public final class OpenCreatorCallback implements InterstitialAdManager.AdFinishedListener {
    public final PixabayGridAdapter adapter;

    public final int position;

    @Override
    public final void onFinished() {
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.context, Saver_DpCreateActivity.class);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // The list is read when the ad finishes, so a list changed in the meantime gives a
        // different item or an out-of-range index.
        sb.append(adapter.images.get(position).preview);
        intent.putExtra("link", sb.toString());
        intent.putExtra("Position_Category", 2);
        intent.putExtra("isPro", adapter.images.get(position).selected);
        adapter.context.startActivity(intent);
    }

    public OpenCreatorCallback(PixabayGridAdapter pixabayGridAdapter, int itemPosition) {
        adapter = pixabayGridAdapter;
        position = itemPosition;
    }
}
