/*
 * Runs a screen where the picture at the intent's "link" is loaded by Glide into ringImage, over a
 * user photo shown in a view masked to a circle, and the composed rel_main area can be saved as a
 * JPEG. onCreate reads the intent extras, shows a rewarded panel when a pro item is locked, and
 * flattens the groups in Saver_ApplicationDownloader.selectedFolders into one RecyclerView list.
 * The start offsets of those groups drive a TabScrollController that links the tabs to the scroll
 * position. Picking a photo goes through Saver_DpPhotoSelectionActivity with request code 2020.
 * Saving captures the layout into captureBitmap, then SaveImageTask writes the file, media-scans
 * it and opens Saver_DpShareActivity. Many views and values are static, so loadImage works only
 * after onCreate has assigned them.
 */
package com.meldelio.postdownloader.saver_dpCreate.saver_activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import app.model.Item;
import app.saver.ui2.DemoAdapter;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.CreateTabSelectedListener;
import app.ui.handlers.HideProgressRunnable;
import app.ui.handlers.ImageLoadListener;
import app.ui.handlers.NoInternetClickListener;
import app.ui.handlers.NullResultFunction;
import app.ui.handlers.PhotoPickClickListener;
import app.ui.handlers.SaveClickListener;
import app.ui.handlers.ScrollStateListener;
import app.ui.model.ImageGroup;
import app.ui.model.ImageItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.tabs.ScrollConfig;
import app.tabs.TabScrollController;
import com.saver.app.ui.mask.MaskTouchListener;

import com.google.android.material.tabs.TabLayout;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_dpCreate.view.MaskableFrameLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Saver_DpCreateActivity extends AppCompatActivity {

    /**
     * Read from the "isPro" extra, default false. Together with the unlock flag stored under link,
     * it decides whether the rewarded panel is shown.
     */
    public static Boolean isPro;
    /**
     * The URL loaded into ringImage, also used as the SharedPreferences key whose boolean marks
     * this item as unlocked.
     */
    public static String link;
    public static int categoryPosition;
    public static SharedPreferences preferences;
    public static ProgressBar progressBar;
    public static Context appContext;
    public static AppCompatImageView newBadge;
    public static RelativeLayout rewardedLayout;
    public static ImageView btnSave, ringImage;
    /**
     * Set by SaveImageTask.doInBackground and read in onPostExecute. It is an empty string when
     * writing the file failed.
     */
    public String savedPath;
    /**
     * Filled by saveCurrentLayout before SaveImageTask starts, then read by saveBitmapToFile on
     * the background thread.
     */
    public Bitmap captureBitmap;
    public ImageView maskImage;
    public ProgressDialog progressDialog;
    /**
     * Adapter positions where each category starts, followed by the total item count.
     */
    public ArrayList<Integer> tabPositions = new ArrayList<>();
    public TabScrollController tabController;
    public DemoAdapter adapter;

    /**
     * Reloads link into ringImage using the static views. If the rewarded panel is showing, it
     * plays the down1 animation and posts HideProgressRunnable 750 ms later, so the animation can
     * play before that runnable runs.
     */
    public static void loadImage() {
        if (rewardedLayout.getVisibility() == View.VISIBLE) {
            rewardedLayout.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.down1));
            new Handler().postDelayed(HideProgressRunnable.instance, 750);
        }

        RequestOptions options = new RequestOptions();
        progressBar.setVisibility(View.VISIBLE);

        RequestManager requestManager = Glide.with(appContext);
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(options);
        }
        requestManager.load(link).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // On success, hides the progress bar and spins ringImage once, 360 degrees in 1000
                // ms around its own center. Returning false lets Glide still put the drawable into
                // the target.
                progressBar.setVisibility(View.GONE);

                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(1000);
                anim.setInterpolator(new LinearInterpolator());
                ringImage.startAnimation(anim);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the progress bar is left visible. Returning false leaves the rest of
                // the failure handling to Glide.
                progressBar.setVisibility(View.VISIBLE);

                return false;
            }
        }).into(ringImage);
    }

    /**
     * Writes captureBitmap as a quality-100 JPEG named by the current millisecond time; returns
     * its path, or an empty string when writing failed.
     */
    public static String saveBitmapToFile(Saver_DpCreateActivity activity) throws InterruptedException {
        // Builds a path under the public Downloads folder, for example
        // Downloads/VideoPostDownloader/DPCreater/123456.jpg, where the name is the current
        // millisecond time.
        String imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoPostDownloader/DPCreater")
                + "/" + System.currentTimeMillis() + ".jpg";

        File file = new File(imagePath);
        // Creates any missing parent folders. The result of mkdirs is not checked, and if the
        // folder is still missing, the FileOutputStream constructor throws FileNotFoundException,
        // which returns "".
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(imagePath)) {
            activity.captureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return imagePath;
    }

    /**
     * Any exception thrown here is caught and dropped, so nothing is shown. For example,
     * createBitmap in captureLayout throws when rel_main has zero width or height.
     */
    public final void saveCurrentLayout() {
        try {
            if (captureLayout() != null) {
                captureBitmap = captureLayout();
                new SaveImageTask().execute();
            } else {
                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the 2020 request started by photogalery, and only with RESULT_OK and
        // non-null data.
        if (requestCode == 2020) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    Saver_ApplicationDownloader.selectedImageUrl = data.getStringExtra("imgUrl");
                    Glide.with(appContext).load(Saver_ApplicationDownloader.selectedImageUrl).into(maskImage);

                    // Sends the tab controller back to position 0 with the Jump config, then
                    // refreshes the adapter.
                    tabController.settings.setPosition(0);
                    tabController.settings.config = ScrollConfig.Jump.INSTANCE;
                    adapter.notifyDataSetChanged();

                    // commit writes synchronously, so "PhotoSelected" is stored before the method
                    // returns.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("PhotoSelected", true);
                    editor.commit();

                    Boolean isUlocked = preferences.getBoolean(link, false);
                    if (isPro && !isUlocked) {

                    }
                    // Switches the save button icon once a photo has been picked.
                    btnSave.setImageResource(R.drawable.ic_save_01_new);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.postsaver_fastsaver_activity_dp_create);

        appContext = getApplicationContext();

        // Uses the "MyPREFERENCES" file, which is separate from the app-wide "ps" file.
        // "PhotoSelected" is reset to false and selectedImageUrl is cleared each time the activity
        // is created, so an earlier pick does not carry over.
        preferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("PhotoSelected", false);
        editor.commit();
        Saver_ApplicationDownloader.selectedImageUrl = null;

        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.img_gallery).setOnClickListener(new PhotoPickClickListener(this));

        rewardedLayout = findViewById(R.id.rel_rewarded);
        rewardedLayout.setVisibility(View.GONE);
        rewardedLayout.setOnClickListener(new NoInternetClickListener(this));

        progressBar = findViewById(R.id.progres);

        MaskableFrameLayout maskableFrameLayout = findViewById(R.id.mask_main);
        maskImage = findViewById(R.id.mask_img_1);
        ringImage = findViewById(R.id.img_ring);
        RelativeLayout relMainNew = findViewById(R.id.rel_main_new);
        RelativeLayout relMainCenter = findViewById(R.id.rel_main_center);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The square side is the screen width minus the _20sdp margin. For example, 1080 px minus
        // 40 px gives 1040, so both containers below become 1040 by 1040.
        int screenWidth = displaymetrics.widthPixels - (int) getResources().getDimension(R.dimen._20sdp);

        relMainCenter.getLayoutParams().height = screenWidth;
        relMainCenter.getLayoutParams().width = screenWidth;
        relMainCenter.requestLayout();
        relMainNew.getLayoutParams().height = screenWidth;
        relMainNew.getLayoutParams().width = screenWidth;
        relMainNew.requestLayout();

        maskImage.setOnTouchListener(new MaskTouchListener());

        // The extras default to null, false and 0 when they are absent.
        link = getIntent().getStringExtra("link");
        isPro = getIntent().getBooleanExtra("isPro", false);
        categoryPosition = getIntent().getIntExtra("Position_Category", 0);

        newBadge = findViewById(R.id.img_new);

        // The item counts as unlocked when the boolean stored under link is true. A pro item that
        // is not unlocked slides the rewarded panel up and shows the new badge.
        Boolean isUlocked = preferences.getBoolean(link, false);
        if (isPro && !isUlocked) {
            rewardedLayout.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.bottom_up));
            rewardedLayout.setVisibility(View.VISIBLE);
            newBadge.setVisibility(View.VISIBLE);
        } else {
            newBadge.setVisibility(View.GONE);
        }

        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new SaveClickListener(this));

        final RequestOptions options = new RequestOptions();
        progressBar.setVisibility(View.VISIBLE);
        RequestManager requestManager = Glide.with(this);
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(options);
        }
        requestManager
                .load(link)
                .listener(new ImageLoadListener(this))
                .into(ringImage);

        maskableFrameLayout.setMask(null);
        maskableFrameLayout.setMask(R.drawable.postsaver_fastsaver_mask_circle);

        ArrayList<String> categoryTitles = new ArrayList();
        ArrayList<String> categoryBuckets = new ArrayList();

        int folderIndex = 0;

        String title;
        // Pairs each selected group's title with the bucket name at the same index. bucketNames
        // must therefore hold at least as many entries as selectedFolders, or get throws
        // IndexOutOfBoundsException.
        for (; folderIndex < Saver_ApplicationDownloader.selectedFolders.size(); ++folderIndex) {

            title = ((ImageGroup) Saver_ApplicationDownloader.selectedFolders.get(folderIndex)).title;
            categoryTitles.add(title);

            String bucketName = Saver_ApplicationDownloader.bucketNames.get(folderIndex);

            categoryBuckets.add(bucketName);
        }

        ArrayList<Category> categories = new ArrayList();
        int categoryIndex = 0;

        // Each ImageGroup becomes a Category whose id is its index. Each Item's id is its position
        // inside its own category, restarting at 0, and the preview value is passed for both image
        // fields.
        for (int categoryCount = categoryTitles.size(); categoryIndex < categoryCount; ++categoryIndex) {
            String categoryTitle = categoryTitles.get(categoryIndex).toString();
            ArrayList items = new ArrayList();

            List groupItems = ((ImageGroup) Saver_ApplicationDownloader.selectedFolders.get(categoryIndex)).items;
            int itemCount = groupItems.size();

            Log.e("var16 ", "" + itemCount);

            for (int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
                ImageItem imageItem = (ImageItem) groupItems.get(itemIndex);
                items.add(new Item(itemIndex, imageItem.preview, imageItem.preview, imageItem.categoryName, imageItem.selected));
            }
            categories.add(new Category(categoryIndex, categoryTitle, items));
        }


        // The adapter gets every category's items concatenated in category order, so adapter
        // positions follow the tab order.
        this.adapter = new DemoAdapter();
        ArrayList<Item> images = new ArrayList<Item>();
        for (Category category : categories) {
            images.addAll(category.itemList);
        }


        this.adapter.items.clear();
        this.adapter.items.addAll(images);

        this.adapter.notifyDataSetChanged();

       RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setAdapter(this.adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        for (Category category : categories) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(category.categoryName);
            tabLayout.addTab(tab);
        }

        // Each entry adds the category's size to the previous entry. For sizes 3 and 5 the list
        // becomes [0, 3, 8], so tab 1 starts at position 3 and the list ends at 8.
        this.tabPositions = new ArrayList<>();
        this.tabPositions.add(0);

        for (Category category : categories) {

            int nextStart = this.tabPositions.get(this.tabPositions.size() - 1) + category.itemList.size();

            this.tabPositions.add(nextStart);
        }

        this.tabController = new TabScrollController(tabLayout, recyclerView, tabPositions, NullResultFunction.instance);


        // The initialized flag keeps the scroll and tab listeners of the controller from being
        // attached more than once.
        if (!tabController.initialized) {
            recyclerView.addOnScrollListener(tabController.scrollListener);
            tabLayout.addOnTabSelectedListener(tabController.tabSelectedListener);
            tabController.initialized = true;
        }

        // Opens at the category index passed in "Position_Category", jumping rather than scrolling
        // there.
        tabController.settings.setPosition(categoryPosition);
        tabController.settings.config = ScrollConfig.Jump.INSTANCE;

        tabLayout.setSmoothScrollingEnabled(true);

        recyclerView.addOnScrollListener(new ScrollStateListener(this));
        // Clears the tooltip on every tab view. getTabAt cannot return null for an index below
        // getTabCount, so requireNonNull does not throw here.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            Objects.requireNonNull(tab);

            TooltipCompat.setTooltipText(tab.view, null);
        }
        CreateTabSelectedListener tabSelectedListener = new CreateTabSelectedListener(this, tabLayout);
        // The tab layout adds the listener only when an equal one is not already there.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Draws rel_main at its current size into a new ARGB_8888 bitmap. Before layout the size is
     * zero, and createBitmap throws IllegalArgumentException.
     */
    public final Bitmap captureLayout() {
        RelativeLayout relMain = findViewById(R.id.rel_main);
        Bitmap bitmap = Bitmap.createBitmap(relMain.getWidth(), relMain.getHeight(), Bitmap.Config.ARGB_8888);
        relMain.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Request code 2020 is the one onActivityResult matches.
     */
    public void photogalery(View view) {
        startActivityForResult(new Intent(this, Saver_DpPhotoSelectionActivity.class), 2020);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the dialog is
     * shown before the file is written and dismissed after.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(Saver_DpCreateActivity.this);
            progressDialog.setMessage("Please wait ...");
            // Touches outside the dialog do not close it while the file is being written.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Void result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // savedPath is set only by doInBackground; saveBitmapToFile returns an empty string
            // when the picture could not be written.
            if (Saver_DpCreateActivity.this.savedPath.equals("")) {
                Toast.makeText(Saver_DpCreateActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                final Context context = Saver_DpCreateActivity.this.getApplicationContext();
                File file = new File(Saver_DpCreateActivity.this.savedPath);
                // Scanning the new file makes it visible to other apps that read the media store.
                new SingleMediaScanner(context, file);
                Intent intent = new Intent().setClass(Saver_DpCreateActivity.this, Saver_DpShareActivity.class);
                // The share screen receives the plain file path, parsed as a Uri, as its intent
                // data.
                intent.setData(Uri.parse(Saver_DpCreateActivity.this.savedPath));
                Saver_DpCreateActivity.this.startActivity(intent);
            }
            super.onPostExecute(result);
        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                // Writes captureBitmap on the background thread. The resulting path or "" is
                // stored for onPostExecute to check.
                savedPath = saveBitmapToFile(Saver_DpCreateActivity.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Scans one file: the constructor connects, the connected callback starts the scan, and the
     * completed callback disconnects.
     */
    public static final class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;

        public final MediaScannerConnection connection;

        public SingleMediaScanner(final Context context, final File f) {
            filePath = f.getAbsolutePath();
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // Passing a null MIME type lets the scanner infer the type from the file extension.
            connection.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(final String path, final Uri uri) {
            connection.disconnect();
        }
    }
}
