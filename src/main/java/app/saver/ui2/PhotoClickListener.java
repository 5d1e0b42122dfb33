/*
 * Handles a tap on a photo in the folder grid. It adds the photo to the shared selection, bumps
 * the photo's count, redraws that cell and tells the optional listener.
 */
package app.saver.ui2;

import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import app.ui.callback.OnItemClickListener;
import app.ui.model.ImageData;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoSelectionAdapter adapter;

    public final PhotoSelectionAdapter.PhotoViewHolder holder;

    public final ImageData item;

    public final int position;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        // No drawable means the thumbnail never loaded; the tap is rejected with a toast and
        // nothing is selected.
        if (holder.thumbnail.getDrawable() == null) {
            Toast.makeText(adapter.downloader, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }
        // A photo is added only while the selection does not hold exactly one image: from empty,
        // the first tap adds, then the next tap shows the one-photo toast.
        if (adapter.downloader.galleryImages.size() != 1) {
            adapter.downloader.galleryImages.add(item);
            item.imageCount++;
            adapter.notifyItemChanged(position);
            OnItemClickListener<Object> onItemClickListener = adapter.itemClickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, item);
                return;
            }
            return;
        }
        Toast.makeText(adapter.downloader, "Only One Photo Allow!", Toast.LENGTH_LONG).show();
    }

    public PhotoClickListener(PhotoSelectionAdapter photoSelectionAdapter, PhotoSelectionAdapter.PhotoViewHolder photoViewHolder, ImageData imageData, int itemPosition) {
        adapter = photoSelectionAdapter;
        holder = photoViewHolder;
        item = imageData;
        position = itemPosition;
    }
}
