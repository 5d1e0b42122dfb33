/*
 * Grid of saved DP creator pictures. onCreate builds a three-column grid whose adapter shares the
 * activity's paths list. onResume refills that list from the folder, then toggles the nodata view
 * and notifies the adapter. Each row binds its image with Glide and gives the image, share and
 * delete controls listeners that hold the adapter and the row's position.
 */
package com.meldelio.postdownloader.saver_activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BackClickListener;
import app.listeners.DeleteConfirmListener;
import app.listeners.FileDateComparator;
import app.listeners.ImageSliderListener;
import app.listeners.ShareCreationListener;

import com.bumptech.glide.Glide;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_utils.WrapGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the profile pictures saved by the DP creator in Download/VideoPostDownloader/DPCreater,
 * newest first; each one can be opened in the slider, shared or deleted.
 */
public class Saver_MyCreationActivity extends AppCompatActivity {
    public View emptyView;
    public RecyclerView recyclerView;
    public CreationAdapter adapter;
    /**
     * The adapter holds this same list object. Refilling it in place and calling
     * notifyDataSetChanged is therefore all the adapter needs. Assigning a new list here would
     * leave the adapter showing the old one.
     */
    public final ArrayList<String> paths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_my_creation);
        emptyView = findViewById(R.id.nodata);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapGridLayoutManager(this, 3));
        adapter = new CreationAdapter(this, paths);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a picture saved or deleted elsewhere is shown as it is now.
        paths.clear();
        // listFiles returns null when the folder is missing or cannot be read. The list then stays
        // empty and the nodata view shows. Every entry the folder returns becomes a path, whatever
        // its type.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoPostDownloader/DPCreater").listFiles();
        if (files != null) {
            // The array is sorted in place by FileDateComparator before it is copied, so adapter
            // positions follow that order.
            Arrays.sort(files, FileDateComparator.instance);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        // The empty view is decided from the refilled list, so it is correct after each resume.
        emptyView.setVisibility(paths.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Grid of the saved pictures; the listeners of a row get this adapter and the row position.
     */
    public static class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationHolder> {
        /**
         * Static, so one value is shared by every adapter instance for the life of the process.
         * This class never writes it.
         */
        public static int selectedPosition = 0;
        public final Saver_MyCreationActivity activity;
        public final Context context;
        public final ArrayList<String> paths;

        public CreationAdapter(Saver_MyCreationActivity activity, ArrayList<String> paths) {
            this.activity = activity;
            // The context is the same activity, kept under the Context type for inflating and for
            // Glide.
            this.context = activity;
            this.paths = paths;
        }

        @NonNull
        @Override
        public CreationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CreationHolder(LayoutInflater.from(context).inflate(R.layout.postsaver_fastsaver_item_my_creation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CreationHolder holder, int position) {
            Glide.with(context).load(paths.get(position)).into(holder.image);
            // Each listener captures the position at bind time. Every reload calls
            // notifyDataSetChanged, which rebinds all rows, so the captured positions stay in step
            // with paths.
            holder.image.setOnClickListener(new ImageSliderListener(this, position));
            holder.share.setOnClickListener(new ShareCreationListener(this, position));
            holder.delete.setOnClickListener(new DeleteConfirmListener(this, position));
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        public static class CreationHolder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public final View share;
            public final View delete;

            public CreationHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.img);
                share = itemView.findViewById(R.id.share);
                delete = itemView.findViewById(R.id.delete);
            }
        }
    }
}
