/*
 * Builds a folder picker from the shared downloader's image buckets. The constructor snapshots and
 * sorts the bucket ids and makes the first one current. Each row shows the first image of its
 * bucket, and FolderClickListener changes the current bucket and rebinds every row so the check
 * mark moves. Rows read the buckets at bind time, so each listed bucket needs at least one image.
 */
package app.saver.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.ui.callback.OnItemClickListener;
import app.ui.model.ImageData;

/**
 * Lists the image buckets (folders) held by the shared downloader, sorted by bucket id (not by
 * the folder name shown). The current bucket's row is checked.
 */
public class FolderAdapter extends RecyclerView.Adapter {
    /**
     * Shared singleton; its currentBucketId is what the check mark reads and the click handler
     * writes.
     */
    public final Saver_ApplicationDownloader downloader;

    public final com.bumptech.glide.RequestManager glide;

    /**
     * Optional; FolderClickListener calls it only when set, passing the row's first image.
     */
    public OnItemClickListener<Object> itemClickListener;

    public final LayoutInflater inflater;

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkBox;
        public final TextView nameText;
        public final View rootView;
        public final ImageView thumbnail;

        public final View clickArea;

        public FolderViewHolder(View view) {
            super(view);
            rootView = view;
            checkBox = view.findViewById(R.id.folder_checkbox_select);
            thumbnail = view.findViewById(R.id.img_folders_main);
            nameText = view.findViewById(R.id.folders_txt_main);
            // Taps are taken on this overlay view rather than on the whole row.
            clickArea = view.findViewById(R.id.viewclikers);
        }
    }

    public static class NameComparator implements Comparator {// compares bucket ids, ignoring case
        @Override
        public int compare(Object first, Object second) {
            // Both arguments are cast to String, so the comparator works only on the id list.
            return ((String) first).compareToIgnoreCase((String) second);
        }
    }

    public FolderAdapter(Context context) {
        downloader = Saver_ApplicationDownloader.instance;
        // A snapshot of the keys; buckets added to the downloader later do not appear until a new
        // adapter is built.
        ArrayList<String> ids = new ArrayList<>(downloader.imagesByBucket.keySet());
        this.bucketIds = ids;
        glide = com.bumptech.glide.Glide.with(context);
        // Sorts the bucket ids ignoring case; the order follows the ids, not the folder names
        // shown in the rows.
        Collections.sort(ids, new NameComparator());
        // The first sorted id replaces any bucket chosen before; with no buckets, the current id
        // is left as it was.
        if (ids.size() > 0) {
            downloader.currentBucketId = ids.get(0);
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        String bucketId = bucketIds.get(position);
        // The row's name and thumbnail both come from the bucket's first image.
        ImageData imageData = (ImageData) downloader.getBucketImages(bucketId).get(0);
        folderViewHolder.nameText.setSelected(true);
        folderViewHolder.nameText.setText(imageData.folderName);
        glide.load(imageData.imagePath).into(folderViewHolder.thumbnail);
        // The check mark is recomputed on every bind, which is why a click rebinds the whole list.
        folderViewHolder.checkBox.setChecked(bucketId.equals(downloader.currentBucketId));
        folderViewHolder.clickArea.setOnClickListener(new FolderClickListener(this, bucketId, imageData));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.postsaver_fastsaver_items, parent, false));
    }

    /**
     * Sorted bucket ids; the row position indexes straight into this list.
     */
    public final ArrayList<String> bucketIds;

    @Override
    public int getItemCount() {
        return bucketIds.size();
    }
}
