/*
 * Binds StatusModel entries to rows. Each bind loads the thumbnail with Glide, tags both buttons
 * and the row with the position, and picks the play overlay from the path's MIME type, falling
 * back to the extension. Click listeners are attached once per holder. showDeleteConfirm hands a
 * path and position to DeleteFileClickListener after the user confirms.
 */
package app.saver.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.StatusModel;

import java.util.ArrayList;

/**
 * Lists saved media with a rounded thumbnail, a play icon for videos, and share and delete
 * actions (the delete button has the layout id img_btn_download).
 */
public class SavedMediaAdapter extends RecyclerView.Adapter
{
    /**
     * Because this is static, the list passed to the latest constructor is the one every instance
     * reads.
     */
    public static ArrayList<StatusModel> statuses;
    public final Context context;
    /**
     * Caches the size that getItemCount last returned.
     */
    public int itemCount = 0;
    /**
     * Overwritten on every bind, so it holds only the type of the most recently bound row.
     */
    public String mimeType;

    public SavedMediaAdapter(Context context, ArrayList<StatusModel> statuses) {
        new ArrayList<>();
        this.statuses = statuses;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.postsaver_fastsaver_item_whatsapp_saved_pictures, parent, false);
        return new SavedViewHolder(view);
    }


    /**
     * Looks the path's extension up in the platform MIME table, so "dir/a.mp4" gives "video/mp4".
     * It returns null when no type is mapped.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        @SuppressLint("RecyclerView") final SavedViewHolder viewHolder = (SavedViewHolder) holder;
        StatusModel statusModel = statuses.get(position);
        // The tags record the bound position, because the listeners attached in the holder's
        // constructor receive only the holder.
        viewHolder.deleteBtn.setTag(position);
        viewHolder.shareBtn.setTag(position);
        viewHolder.itemView.setTag(position);
        // Center-crops first, then rounds the corners by 10 pixels.
        Glide.with(context).load(statusModel.getFull_path()).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))).into(viewHolder.iv);
        mimeType = SavedMediaAdapter.getMimeType(statusModel.getFull_path());

        // A known type decides directly: "video/mp4" shows the play icon and "image/jpeg" hides
        // it. With no type, only .jpg and .png paths hide it, so "clip.xyz" still shows the icon.
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.contains("video")) {
                viewHolder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPlay.setVisibility(View.GONE);
            }
        } else if (statusModel.getFull_path().endsWith(".jpg") || statusModel.getFull_path().endsWith(".png")) {
            viewHolder.ivPlay.setVisibility(View.GONE);
        } else {
            viewHolder.ivPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Yes passes this adapter, the path and the position to DeleteFileClickListener.
     */
    public void showDeleteConfirm(String filePath, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure want to delete ?");
        builder.setPositiveButton("Yes",
                new DeleteFileClickListener(this,filePath,position));
        builder.setNegativeButton("No", DialogDismissListener.instance);
        // The dialog cannot be cancelled, so only its two buttons close it.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public int getItemCount() {
        itemCount = statuses.size();
        return itemCount;
    }



    /**
     * Looks up the row views once and attaches the share, delete and row-tap listeners, built with
     * this holder, so they are not re-created on each bind.
     */
    public class SavedViewHolder extends RecyclerView.ViewHolder {
        public final SavedMediaAdapter adapter = SavedMediaAdapter.this;

        public final ImageView iv;
        public final ImageView ivPlay;
        public final ImageView deleteBtn;
        public final ImageView shareBtn;


        @SuppressLint("RestrictedApi")
        public SavedViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.imageView);
            ivPlay = itemView.findViewById(R.id.iv_play);
            shareBtn = itemView.findViewById(R.id.img_btn_share);
            shareBtn.setOnClickListener(new SavedStatusShareListener(this));
            deleteBtn = itemView.findViewById(R.id.img_btn_download);
            deleteBtn.setOnClickListener(new SavedStatusDeleteListener(this));
            itemView.setOnClickListener(new RecentStatusViewListener(this));
        }
    }
}
