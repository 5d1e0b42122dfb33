/*
 * Binds each photo of the activity's current folder list to a cell with its thumbnail and a hidden
 * count label. Each cell gets a PhotoClickListener carrying the holder, the photo and the bound
 * position. Item count and bound data both read the activity's static list, so that list must be
 * filled before the grid is laid out, and the adapter must be notified when it changes.
 */
package app.saver.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpPhotoSelectionActivity;

import app.ui.callback.OnItemClickListener;
import app.ui.model.ImageData;

/**
 * Grid of the photos in the folder shown by the photo selection activity. It reads that activity's
 * static bucketImages list.
 */
public class PhotoSelectionAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;

    /**
     * Shared singleton whose galleryImages list collects the picks and whose context is used for
     * toasts.
     */
    public final Saver_ApplicationDownloader downloader;

    public final com.bumptech.glide.RequestManager glide;

    /**
     * Optional; called after a photo is added to the selection.
     */
    public OnItemClickListener<Object> itemClickListener;

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final TextView countText;
        public final View rootView;
        public final ImageView thumbnail;

        public final View clickArea;

        public PhotoViewHolder(View view) {
            super(view);
            rootView = view;
            thumbnail = view.findViewById(R.id.img_folders_main);
            countText = view.findViewById(R.id.folders_txt_main);
            clickArea = view.findViewById(R.id.viewclikers);
        }
    }

    public PhotoSelectionAdapter(Context context) {
        downloader = Saver_ApplicationDownloader.instance;
        inflater = LayoutInflater.from(context);
        glide = com.bumptech.glide.Glide.with(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        final ImageData imageData = Saver_DpPhotoSelectionActivity.bucketImages.get(position);
        // The count label is hidden on every bind, so the text set below does not show in this
        // layout.
        photoViewHolder.countText.setVisibility(View.GONE);
        photoViewHolder.countText.setSelected(true);
        TextView countText = photoViewHolder.countText;
        int count = imageData.imageCount;
        // Zero gives an empty label; a photo picked twice gets the text 2.
        countText.setText(count == 0 ? "" : String.valueOf(count));
        glide.load(imageData.imagePath).into(photoViewHolder.thumbnail);
        // The listener keeps this holder so it can test the thumbnail's drawable at click time.
        photoViewHolder.clickArea.setOnClickListener(new PhotoClickListener(this, photoViewHolder, imageData, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.postsaver_fastsaver_items_by_folder, parent, false));
    }

    @Override
    public int getItemCount() {
        return Saver_DpPhotoSelectionActivity.bucketImages.size();
    }
}
