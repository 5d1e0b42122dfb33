/*
 * Removes one image from the shared selection by its bound position and notifies the optional
 * listener. It warns when the preview flow is left with three or fewer images, then rebinds the
 * whole selected list.
 */
package app.saver.ui2;

import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;

import app.ui.model.ImageData;

public final class RemovePhotoClickListener implements View.OnClickListener {
    public final SelectedPhotoAdapter adapter;

    public final ImageData item;

    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.downloader.galleryImages.indexOf(item);
        if (adapter.activity.fromPreview) {
            Saver_ApplicationDownloader downloader = adapter.downloader;
            // In preview mode, maxSelection is capped at one below the removed position and never
            // goes below zero: position 4 with maxSelection 10 gives 3, and position 0 gives 0.
            downloader.maxSelection = Math.min(downloader.maxSelection, Math.max(0, position - 1));
        }
        adapter.downloader.removeGalleryImage(position);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, item);
        }
        if (adapter.isMinimumRequired()) {
            Toast.makeText(adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        adapter.notifyDataSetChanged();
    }

    public RemovePhotoClickListener(SelectedPhotoAdapter selectedPhotoAdapter, ImageData imageData, int itemPosition) {
        adapter = selectedPhotoAdapter;
        item = imageData;
        position = itemPosition;
    }
}
