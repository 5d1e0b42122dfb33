/*
 * Clears the app cache directory from the settings screen by passing it to
 * Saver_ActivitySetting.deleteRecursive, then asks the activity to refresh its displayed cache
 * size.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_activity.Saver_ActivitySetting;

import java.io.File;

/**
 * ClearCacheListener.java — Clear cache button in Saver_ActivitySetting.
 */
public final class ClearCacheListener implements View.OnClickListener {


    public final Saver_ActivitySetting activity;

    public ClearCacheListener(Saver_ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            File cacheDir = activity.getCacheDir();
            // The toast appears only when the cache directory exists as a directory; any exception
            // skips it silently.
            if (cacheDir != null && cacheDir.isDirectory()) {
                Saver_ActivitySetting.deleteRecursive(cacheDir);
                Toast.makeText(activity, "Cache cleared...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
        }
        // Runs outside the try, so the size is refreshed even when deletion failed or nothing was
        // deleted.
        activity.updateCacheSize();
    }
}
