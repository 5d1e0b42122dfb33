/*
 * Lets the user pick a photo from the device gallery, grouped by folder, and returns the chosen
 * image's path to the caller. All data lives on the shared Saver_ApplicationDownloader instance:
 * galleryImages is the current selection, and getBucketImages(currentBucketId) supplies the static
 * bucketImages list that the image grid shows. There are three lists: a horizontal folder row, a
 * 3-column image grid, and a 4-column grid of selected photos inside a sliding panel. Click
 * listeners set on each adapter refresh the counter and lists, or finish with the first selected
 * path. Leaving through Back, or destroying the screen outside a configuration change, clears the
 * selection and rebuilds the gallery index.
 */
package com.meldelio.postdownloader.saver_dpCreate.saver_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.saver.ui2.FolderAdapter;
import app.saver.ui2.PhotoSelectionAdapter;
import app.saver.ui2.SelectedPhotoAdapter;

import app.ui.callback.OnItemClickListener;
import app.ui.handlers.PhotoSelectBackListener;
import app.ui.model.ImageData;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_dpCreate.view.RecyclerViewEmpty;
import com.meldelio.postdownloader.saver_dpCreate.view.VerticalSlidingPanel;
import com.meldelio.postdownloader.saver_dpCreate.view.ViewExpandIcon;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class Saver_DpPhotoSelectionActivity extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener {
    /**
     * Static, so it outlives any one instance. onCreate and AlbumChangeListener replace it with
     * the images of downloader.currentBucketId.
     */
    public static ArrayList<ImageData> bucketImages = new ArrayList<>();
    public FolderAdapter albumAdapter;
    public ViewExpandIcon arrowIcon;
    public TextView countText;
    public View defaultHomePanel;
    public Saver_ApplicationDownloader downloader;
    /**
     * True when the launching intent carries "extra_from_preview". Back then returns RESULT_OK and
     * keeps the selection, and image taps no longer finish the screen.
     */
    public boolean fromPreview = false;
    public PhotoSelectionAdapter imageAdapter;
    public RecyclerView albumList;
    public RecyclerView imageList;
    public RecyclerViewEmpty selectedList;
    public SelectedPhotoAdapter selectedAdapter;
    public VerticalSlidingPanel slidingPanel;

    /**
     * Set in onPause so that onResume refreshes only after a real pause, not on the first resume
     * that follows onCreate.
     */
    public boolean wasPaused = false;

    /**
     * Removes selections from the last index down so every index passed to removeGalleryImage
     * stays in range. For example, size 3 removes 2, then 1, then 0; an empty selection skips the
     * loop. Afterwards it resets the counter and rebinds both lists that draw on the selection.
     */
    public final void clearSelection() {
        int i = this.downloader.galleryImages.size() - 1;
        while (true) {
            if (i < 0) {
                break;
            }
            this.downloader.removeGalleryImage(i);
            i = i - 1;
        }
        this.countText.setText("0");
        this.selectedAdapter.notifyDataSetChanged();
        this.imageAdapter.notifyDataSetChanged();
    }

    public void onPanelShown(View view) {
    }

    public void onPanelAnchored(View view) {
    }

    /**
     * Shows the home panel again and clears the adapter's expanded flag. A full refresh makes
     * every selected item rebind with the new flag; onPanelExpanded does the reverse.
     */
    public void onPanelCollapsed(View view) {
        if (this.defaultHomePanel != null) {
            this.defaultHomePanel.setVisibility(View.VISIBLE);
        }
        this.selectedAdapter.expanded = false;

        this.selectedAdapter.notifyDataSetChanged();
    }

    public void onPanelExpanded(View view) {
        if (this.defaultHomePanel != null) {
            this.defaultHomePanel.setVisibility(View.GONE);
        }
        this.selectedAdapter.expanded = true;

        this.selectedAdapter.notifyDataSetChanged();
    }

    /**
     * The checks run in order: an expanded panel only collapses, and a screen opened from preview
     * returns RESULT_OK with its selection intact. Otherwise the selection is cleared and the
     * gallery index is dropped and reloaded before the activity closes.
     */
    public void onBackPressed() {
        if (this.slidingPanel.isPanelExpanded()) {
            this.slidingPanel.collapsePanel();
        } else if (this.fromPreview) {
            setResult(RESULT_OK);
            finish();

            return;
        } else {

            clearSelection();
            // Nulling the index before loadGalleryImages forces a full rebuild; onCreate uses the
            // same null check to decide whether to load.
            this.downloader.imagesByBucket = null;
            this.downloader.galleryImages.clear();
            System.gc();
            this.downloader.loadGalleryImages();
            super.onBackPressed();

        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_activity_dp_photo_selection);

        bucketImages = new ArrayList<>();

        this.downloader = Saver_ApplicationDownloader.instance;
        // Only the presence of the extra matters, not its value.
        this.fromPreview = getIntent().hasExtra("extra_from_preview");

        countText = findViewById(R.id.ovr_txt_count);
        arrowIcon = findViewById(R.id.ovr_setting_arrow);
        albumList = findViewById(R.id.ovr_rv_album);
        imageList = findViewById(R.id.ovr_rv_img_album);
        selectedList = findViewById(R.id.ovr_rv_selected_img_list);


        this.slidingPanel = findViewById(R.id.include_overview_panel);
        this.slidingPanel.setEnableDragViewTouchEvents(true);
        this.slidingPanel.setDragView(findViewById(R.id.ovr_setting_header));
        this.slidingPanel.setPanelSlideListener(this);

        this.defaultHomePanel = findViewById(R.id.ovr_lin_default_home_screen_panel);


        // The folder list reads the gallery index, which is built here on the first visit.
        if (this.downloader.imagesByBucket == null) {
            this.downloader.loadGalleryImages();
        }
        this.albumAdapter = new FolderAdapter(this);

        bucketImages = new ArrayList<>();
        // Fills the grid's data from whichever folder is current on the downloader before the
        // adapters are created.
        bucketImages = downloader.getBucketImages(downloader.currentBucketId);

        this.imageAdapter = new PhotoSelectionAdapter(this);
        this.selectedAdapter = new SelectedPhotoAdapter(this);


        // A horizontal orientation, so folders form one scrolling row.
        this.albumList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        this.albumList.setItemAnimator(new DefaultItemAnimator());

        this.albumList.setAdapter(this.albumAdapter);

        // Three photos per row in the folder's image grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        this.imageList.setLayoutManager(gridLayoutManager);
        this.imageList.setHasFixedSize(true);

        this.imageList.setItemAnimator(new DefaultItemAnimator());
        this.imageList.setAdapter(this.imageAdapter);


        // The selected photos use four columns. The empty view is shown while the selection has no
        // items.
        this.selectedList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        this.selectedList.setItemAnimator(new DefaultItemAnimator());
        this.selectedList.setAdapter(this.selectedAdapter);
        this.selectedList.setEmptyView(findViewById(R.id.linear_list_empty));

        // The counter starts from any selection left on the shared downloader, not from zero.
        this.countText.setText(String.valueOf(this.downloader.galleryImages.size()));

        // Each adapter's itemClickListener is set after the adapters are attached, so clicks
        // handled before this point reach no listener.
        findViewById(R.id.back).setOnClickListener(new PhotoSelectBackListener(Saver_DpPhotoSelectionActivity.this));
        findViewById(R.id.ovr_btn_clear).setOnClickListener(new ClearClickListener());
        this.albumAdapter.itemClickListener = new AlbumChangeListener();
        this.imageAdapter.itemClickListener = new SelectionDoneListener();
        this.selectedAdapter.itemClickListener = new CountUpdateListener();
    }

    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(). When the panel is expanded it only collapses, so the
        // selection and cache are not cleared in that case, nor when the screen is only being
        // recreated, e.g. on rotation.
        if (this.slidingPanel.isPanelExpanded()) {
            this.slidingPanel.collapsePanel();

            return;
        } else if (!isChangingConfigurations()) {
            clearSelection();
            this.downloader.imagesByBucket = null;
            this.downloader.galleryImages.clear();
            System.gc();
            this.downloader.loadGalleryImages();
        }
    }

    /**
     * Re-reads the selection size and rebinds both lists, since the shared selection may have
     * changed while the screen was paused.
     */
    public void onResume() {
        super.onResume();
        if (this.wasPaused) {
            this.wasPaused = false;

            this.countText.setText(String.valueOf(this.downloader.galleryImages.size()));
            this.imageAdapter.notifyDataSetChanged();
            this.selectedAdapter.notifyDataSetChanged();
        }
    }

    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public void onPause() {
        super.onPause();
        this.wasPaused = true;
    }

    /**
     * Reads downloader.currentBucketId at click time, reloads that folder's images into
     * bucketImages, and redraws the grid.
     */
    public class AlbumChangeListener implements OnItemClickListener<Object> {
        public AlbumChangeListener() {
        }

        public void onItemClick(View view, Object obj) {
            bucketImages = null;
            bucketImages = new ArrayList<>();
            bucketImages = downloader.getBucketImages(downloader.currentBucketId);

            imageAdapter.notifyDataSetChanged();
        }
    }

    public class ClearClickListener implements View.OnClickListener {
        public ClearClickListener() {
        }

        public void onClick(View view) {
            clearSelection();
        }
    }

    /**
     * Updates the counter from the selection size and rebinds the grid after an item in the
     * selected list is clicked.
     */
    public class CountUpdateListener implements OnItemClickListener<Object> {
        public CountUpdateListener() {
        }

        public void onItemClick(View view, Object obj) {
            countText.setText(String.valueOf(downloader.galleryImages.size()));
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only when at least one photo is selected and the screen was not opened from preview. It
     * returns the first selected image's path as the "imgUrl" extra with RESULT_OK.
     */
    public class SelectionDoneListener implements OnItemClickListener<Object> {
        public SelectionDoneListener() {
        }

        public void onItemClick(View view, Object obj) {
            if (downloader.galleryImages.size() > 0 && !fromPreview) {

                ArrayList<ImageData> selectedImages = downloader.galleryImages;
                ImageData imageData = selectedImages.size() > 0 ? selectedImages.get(0) : new ImageData();

                // The path is read before clearSelection empties the selection.
                String imagePath = imageData.imagePath;
                clearSelection();
                Intent intent = new Intent();
                intent.putExtra("imgUrl", imagePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }
}
