package app.saver.ui2;

import android.content.Intent;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

import java.util.Objects;

import app.ads.InterstitialAdManager;

/**
 * Runs after the interstitial ends. It opens the creator screen for the image at the captured
 * position.
 */
public final class OpenCreatorCallback implements InterstitialAdManager.AdFinishedListener {
    public final PixabayGridAdapter adapter;

    public final int position;

    @Override
    public final void onFinished() {
        PixabayGridAdapter pixabayGridAdapter = adapter;
        int i = position;
        Objects.requireNonNull(pixabayGridAdapter);
        Intent intent = new Intent(pixabayGridAdapter.context, Saver_DpCreateActivity.class);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // The position was captured at bind time. If the list changes before the ad finishes, this
        // index can point at a different image or go out of range.
        sb.append(pixabayGridAdapter.images.get(i).preview);
        intent.putExtra("link", sb.toString());
        // Category 2 marks this as a launch from the grid.
        intent.putExtra("Position_Category", 2);
        intent.putExtra("isPro", pixabayGridAdapter.images.get(i).selected);
        pixabayGridAdapter.context.startActivity(intent);
    }

    public OpenCreatorCallback(PixabayGridAdapter pixabayGridAdapter, int i) {
        adapter = pixabayGridAdapter;
        position = i;
    }
}
