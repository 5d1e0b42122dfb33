package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityImageSlider;
import com.meldelio.postdownloader.saver_activity.Saver_VideoPlayActivity;

import java.io.File;

/**
 * MediaOpenListener.java — PagerAdapter media click handler.
 */
public final class MediaOpenListener implements View.OnClickListener {

    public final Saver_ActivityImageSlider.SliderPagerAdapter adapter;
    public final int position;

    public MediaOpenListener(Saver_ActivityImageSlider.SliderPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // paths.get(position) runs before the size check, so an empty list throws here, not at the return
        // below.
        if (adapter.paths.get(position).contains("mp4")) {
            if (adapter.paths.size() == 0) {
                return;
            }
            Intent intent = new Intent(adapter.context, Saver_VideoPlayActivity.class);
            intent.putExtra("path", adapter.paths.get(position));
            // REORDER_TO_FRONT brings an existing player activity forward instead of stacking a
            // new one, and NO_ANIMATION skips the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            adapter.context.startActivity(intent);
        } else if (adapter.paths.get(position).contains("mp3")) {
            if (adapter.paths.size() == 0) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            File file = new File(adapter.paths.get(position));
            Context context = adapter.context;
            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider. getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "audio/*");
            // Grants the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            adapter.context.startActivity(intent);
        }
    }
}
