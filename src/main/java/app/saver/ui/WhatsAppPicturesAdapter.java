/*
 * Binds status media to rows with a thumbnail, a play icon and download and share buttons, and
 * copies media into a fixed download folder. On bind, the download button is hidden when a copy
 * with the same name already exists there; above API 29 the name comes from the path's '%'
 * segments. copyFile and copyRecursive copy plain files, and copyUriToDownloads copies a content
 * URI. Both kinds of copy send a media-scan broadcast after writing.
 */
package app.saver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.StatusModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class WhatsAppPicturesAdapter extends RecyclerView.Adapter {

    /**
     * Because this is static, the list from the latest constructor is the one every instance
     * reads.
     */
    public static ArrayList<StatusModel> statuses;
    public final Context context;

    public WhatsAppPicturesAdapter(Context context, ArrayList<StatusModel> statuses) {
        new ArrayList<>();
        this.statuses = statuses;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView never reuses a holder made for
        // one position at another. onCreateViewHolder ignores the type and inflates the same
        // layout every time.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.postsaver_fastsaver_item_whatsapp_pictures, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        @SuppressLint("RecyclerView") final PictureViewHolder viewHolder = (PictureViewHolder) holder;
        StatusModel statusModel = statuses.get(position);
        holder.itemView.setTag(position);
        viewHolder.downloadBtn.setTag(position);
        viewHolder.shareBtn.setTag(position);

        Glide.with(context).load(statusModel.getFull_path()).into(viewHolder.iv);
        File file = new File(statusModel.getFull_path());
        // For example, a path "abc%def.mp4" yields the name "def.mp4", which is looked up in the
        // same folder the copy methods write to.
        if (Build.VERSION.SDK_INT > 29) {
            // On API 30+ the file name is the last '%'-separated segment of the path
            String[] parts = statusModel.getFull_path().split("%");
            String name = parts[parts.length - 1];
            File savedCopy = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/", name);
            if (!savedCopy.exists()) {
                viewHolder.downloadBtn.setVisibility(View.VISIBLE);
                viewHolder.downloadBtn.setImageResource(R.drawable.postsaver_fastsaver_wp_download_clickout);
            } else {
                viewHolder.downloadBtn.setVisibility(View.GONE);
            }
        }else {
            // Below API 30 the name is the path's last '/' segment, so "/x/y/pic.jpg" is looked up
            // as "pic.jpg".
            File savedCopy = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/", file.getName());
            if (!savedCopy.exists()) {
                viewHolder.downloadBtn.setVisibility(View.VISIBLE);
                viewHolder.downloadBtn.setImageResource(R.drawable.postsaver_fastsaver_wp_download_clickout);
            } else {
                viewHolder.downloadBtn.setVisibility(View.GONE);
            }
        }


        // Only a .jpg ending hides the play icon, so .png paths show it too.
        if (!statusModel.getFull_path().endsWith(".jpg")) {
            viewHolder.ivPlay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivPlay.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it carries this bind's position and
        // holder.
        viewHolder.downloadBtn.setOnClickListener(new StatusSaveListener(this, position, viewHolder));
        holder.itemView.setOnClickListener(new StatusViewListener(this, position));
    }

    /**
     * Creates any missing parent folders and the destination file, then copies the whole source
     * from offset 0 through a channel transfer. Both streams, and their channels, close on exit.
     * Afterwards it hides the row's download button and broadcasts a media scan of the copy.
     */
    public void copyFile(File sourceFile, File destFile, PictureViewHolder holder) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source;
        FileChannel destination;
        try (FileInputStream sourceStream = new FileInputStream(sourceFile);
             FileOutputStream destinationStream = new FileOutputStream(destFile)) {
            source = sourceStream.getChannel();
            destination = destinationStream.getChannel();
            // The output stream was opened without append, so an existing destination is
            // overwritten, not extended.
            destination.transferFrom(source, 0, source.size());
            if (destFile.exists()) {
                holder.downloadBtn.setVisibility(View.GONE);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(destFile);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            } else {
                holder.downloadBtn.setVisibility(View.VISIBLE);
                holder.downloadBtn.setImageResource(R.drawable.postsaver_fastsaver_wp_download_clickout);
            }
        }
    }

    /**
     * Copies a file, or every file under a folder, into newPath. A folder's files land under
     * newPath/<folder name>, so "/a/pics" holding "x.jpg", copied into "/d", gives
     * "/d/pics/x.jpg". Each call catches and prints its own failure, so one bad entry does not
     * stop its siblings.
     */
    public void copyRecursive(String path, String newPath, PictureViewHolder holder) {
        try {
            File sourceFile = new File(path);
            File destFile = new File(newPath, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                for (String dir : sourceFile.list()) {
                    copyRecursive(new File(sourceFile, dir).getPath(), destFile.getPath(), holder);
                }
            } else {
                copyFile(sourceFile, destFile, holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a content URI into the Whatsapp download folder under the name taken from its last
     * '%' segment. Returns false on IOException; both streams are closed either way.
     */
    public boolean copyUriToDownloads(Context context, String uri) {
        File dir = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/");
        if (!dir.exists()) {
            File folder = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/");
            folder.mkdirs();
        }
        // The name is whatever follows the last '%'; a uri with no '%' keeps its whole string as
        // the name.
        String[] parts = uri.split("%");
        String name = parts[parts.length - 1];
        Uri uriOriginal = Uri.parse(uri);
        File destination = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/" + name);
        // The destination is opened through the content resolver using a file URI.
        Uri targetUri = Uri.fromFile(destination);

        //Open input steam from source uri
        //Open output steam from target uri
        try (InputStream inputStream = context.getContentResolver().openInputStream(uriOriginal);
             OutputStream outputStream = context.getContentResolver().openOutputStream(targetUri, "w")) {
            //Define size of buffer according to your requirement
            byte[] buffer = new byte[1024];
            int inputCount = -1;
            //Inside while loop execute read and write operation
            while ((inputCount = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, inputCount);
            }
            //close both the stream after done copying
            inputStream.close();
            outputStream.flush();
            outputStream.close();

            // The scan is broadcast only after the copy completes, making the new file visible to
            // media queries.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(targetUri);
            context.sendBroadcast(mediaScanIntent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Holds the row views. The share listener is attached once here, while the download button's
     * listener is set on every bind.
     */
    public class PictureViewHolder extends RecyclerView.ViewHolder {

        public final WhatsAppPicturesAdapter adapter = WhatsAppPicturesAdapter.this;
        public final CardView cardView;
        public final ImageView iv;
        public final ImageView ivPlay;
        public final ImageView downloadBtn;
        public final ImageView shareBtn;
        @SuppressLint("RestrictedApi")
        public PictureViewHolder(View itemView) {
            super(itemView);
            ivPlay = itemView.findViewById(R.id.iv_play);
            cardView = itemView.findViewById(R.id.card_view_order_cancel);
            cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            iv = itemView.findViewById(R.id.imageView);
            shareBtn = itemView.findViewById(R.id.img_btn_share);
            StatusShareListener shareListener = new StatusShareListener(this);
            shareBtn.setOnClickListener(shareListener);
            downloadBtn = itemView.findViewById(R.id.img_btn_download);
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }
}
