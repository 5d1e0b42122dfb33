/*
 * Shows the images picked so far in the shared downloader's galleryImages, each with a remove
 * button wired to RemovePhotoClickListener. Unless expanded, the list is padded with invisible
 * placeholder rows that take view type 1 and bind no data. In the activity's preview mode, the
 * remove buttons hide once three or fewer images remain.
 */
package app.saver.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpPhotoSelectionActivity;

import java.util.ArrayList;

import app.ui.callback.OnItemClickListener;
import app.ui.model.ImageData;

public class SelectedPhotoAdapter extends RecyclerView.Adapter {

    public OnItemClickListener<Object> itemClickListener;

    /**
     * The selection activity; its fromPreview flag turns on the minimum-count rule.
     */
    public final Saver_DpPhotoSelectionActivity activity;

    public final LayoutInflater inflater;

    public final Saver_ApplicationDownloader downloader;

    public final com.bumptech.glide.RequestManager glide;

    public class SelectedViewHolder extends RecyclerView.ViewHolder {

        public final ImageView removeButton;
        public final ImageView thumbnail;

        public final View rootView;

        public SelectedViewHolder(View view) {
            super(view);
            rootView = view;
            thumbnail = view.findViewById(R.id.img_thumb);
            removeButton = view.findViewById(R.id.img_remove_pic);
        }
    }

    public final boolean isMinimumRequired() {
        // True only in preview mode with at most three images: 3 selected in preview mode hides
        // removal, while 4 allows it.
        return downloader.galleryImages.size() <= 3 && activity.fromPreview;
    }

    /**
     * Switches between the exact size and the padded size; changing it needs a notify call to
     * redraw.
     */
    public boolean expanded = false;

    public SelectedPhotoAdapter(Saver_DpPhotoSelectionActivity selectionActivity) {
        activity = selectionActivity;
        downloader = Saver_ApplicationDownloader.instance;
        inflater = LayoutInflater.from(selectionActivity);
        glide = com.bumptech.glide.Glide.with(selectionActivity);
    }

    @Override
    public int getItemCount() {
        ArrayList<ImageData> arrayList = downloader.galleryImages;
        // With 5 images and expanded false, the count is 25, and positions 5 to 24 are
        // placeholders.
        int size = arrayList.size();
        // when not expanded, 20 invisible placeholder slots follow the selected images
        return expanded ? size : size + 20;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Positions past the selection become placeholders only when not expanded; an expanded
        // list has no type 1 rows.
        return (!expanded && position >= downloader.galleryImages.size()) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectedViewHolder selectedViewHolder = (SelectedViewHolder) viewHolder;
        // Placeholders are hidden but keep their space, and get no image or click listener.
        if (getItemViewType(position) == 1) {
            selectedViewHolder.rootView.setVisibility(View.INVISIBLE);
            return;
        }
        selectedViewHolder.rootView.setVisibility(View.VISIBLE);
        ArrayList<ImageData> arrayList = downloader.galleryImages;
        // A position beyond the list binds a new empty ImageData instead of throwing.
        ImageData imageData = (arrayList.size() > position) ? arrayList.get(position) : new ImageData();
        glide.load(imageData.imagePath).into(selectedViewHolder.thumbnail);
        if (isMinimumRequired()) {
            selectedViewHolder.removeButton.setVisibility(View.GONE);
        } else {
            selectedViewHolder.removeButton.setVisibility(View.VISIBLE);
        }
        // The listener gets the bound position, so rows must be rebound after any removal;
        // RemovePhotoClickListener does this with notifyDataSetChanged.
        selectedViewHolder.removeButton.setOnClickListener(new RemovePhotoClickListener(this, imageData, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.postsaver_fastsaver_item_grid_selected, parent, false);
        SelectedViewHolder selectedViewHolder = new SelectedViewHolder(itemView);
        if (getItemViewType(viewType) == 1) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        return selectedViewHolder;
    }
}
