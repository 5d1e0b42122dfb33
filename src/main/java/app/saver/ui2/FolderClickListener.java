/*
 * Handles a row tap in the folder list. It makes the row's bucket current on the shared downloader
 * and tells the optional listener, passing the bucket's first image. It then rebinds all rows so
 * only the new bucket is checked.
 */
package app.saver.ui2;

import android.view.View;

import app.ui.model.ImageData;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;

    public final String bucketId;

    public final ImageData item;

    @Override
    public final void onClick(View view) {
        adapter.downloader.currentBucketId = bucketId;
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, item);
        }
        adapter.notifyDataSetChanged();
    }

    public FolderClickListener(FolderAdapter folderAdapter, String bucket, ImageData imageData) {
        adapter = folderAdapter;
        bucketId = bucket;
        item = imageData;
    }
}
