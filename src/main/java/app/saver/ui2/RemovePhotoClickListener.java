package app.saver.ui2;

import android.view.View;
import android.widget.Toast;

import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;

import app.ui.model.ImageData;

/**
 * Remove button for one selected photo. It drops the image at the bound position from the gallery
 * selection.
 */
public final class RemovePhotoClickListener implements View.OnClickListener {
    public final SelectedPhotoAdapter adapter;

    public final ImageData item;

    public final int position;

    @Override
    public final void onClick(View view) {
        SelectedPhotoAdapter selectedPhotoAdapter = adapter;
        ImageData imageData = item;
        int i = position;
        selectedPhotoAdapter.downloader.galleryImages.indexOf(imageData);
        // When coming from preview, maxSelection is capped at the index before the removed one.
        // For example, removing position 4 caps it at 3, and removing 0 or 1 caps it at 0.
        if (selectedPhotoAdapter.activity.fromPreview) {
            Saver_ApplicationDownloader saver_ApplicationDownloader = selectedPhotoAdapter.downloader;
            saver_ApplicationDownloader.maxSelection = Math.min(saver_ApplicationDownloader.maxSelection, Math.max(0, i - 1));
        }
        // Removal uses the bound position rather than a lookup of the item, so the position must
        // still match the list.
        selectedPhotoAdapter.downloader.removeGalleryImage(i);
        if (selectedPhotoAdapter.itemClickListener != null) {
            selectedPhotoAdapter.itemClickListener.onItemClick(view, imageData);
        }
        // This check runs after removal, so the warning appears once three or fewer images remain
        // in preview mode.
        if (selectedPhotoAdapter.isMinimumRequired()) {
            Toast.makeText(selectedPhotoAdapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        selectedPhotoAdapter.notifyDataSetChanged();
    }

    public RemovePhotoClickListener(SelectedPhotoAdapter selectedPhotoAdapter, ImageData imageData, int i) {
        adapter = selectedPhotoAdapter;
        item = imageData;
        position = i;
    }
}
