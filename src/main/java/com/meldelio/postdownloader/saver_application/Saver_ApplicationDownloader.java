/*
 * Keeps app-wide state in static fields that onCreate sets up: the instance itself, an
 * AppOpenManager registered for lifecycle callbacks, and the "ps" SharedPreferences with one
 * shared editor. loadGalleryImages queries MediaStore for images, newest first, and groups them by
 * bucket id into imagesByBucket, which getBucketImages later reads. The static helpers read a
 * stored cookie id and check connectivity. getFbCookiesId depends on onCreate having set
 * preferences.
 */
package com.meldelio.postdownloader.saver_application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;

import app.ui.model.ImageData;
import app.ui.model.ImageItem;

import com.meldelio.postdownloader.AppOpenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Saver_ApplicationDownloader extends Application {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    public static AppOpenManager appOpenManager;
    public static String selectedImageUrl;

    public static Saver_ApplicationDownloader instance = null;
    public static List<Object> folderList;
    public static ArrayList<String> bucketNames;
    public static ArrayList<String> bucketIds;
    public static HashMap<String, ArrayList<ImageItem>> foldersByBucket;
    public static ArrayList<Integer> folderCounts;
    public static ArrayList<Integer> imageIndexes;
    public static List<Object> selectedFolders;
    public static List<ImageItem> photoList = new ArrayList<>();
    public final ArrayList<ImageData> galleryImages = new ArrayList<>();
    public String currentBucketId = "";
    public int maxSelection = Integer.MAX_VALUE;
    public HashMap<String, ArrayList<ImageData>> imagesByBucket;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenManager = new AppOpenManager(this);
        appOpenManager.registerLifecycleCallbacks();
        // One editor is shared app-wide, so writes only persist once some caller commits or
        // applies it.
        preferences = getSharedPreferences("ps", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    /**
     * Rebuilds imagesByBucket from scratch on each call, and within each bucket the images keep
     * the DATE_TAKEN descending order of the query.
     */
    public void loadGalleryImages() {
        ArrayList<String> finalIds = new ArrayList<>();

        imagesByBucket = new HashMap<>();

        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

        // An empty result skips the loop, leaving imagesByBucket empty and currentBucketId
        // unchanged.
        if (cursor.moveToFirst()) {

            int folderColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int bucketColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            int idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);

            int orientationColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
            // Taken from the first row, so currentBucketId is the bucket of the newest image, even
            // when that image is a GIF that the loop then skips.
            currentBucketId = cursor.getString(bucketColumn);

            do {

                ImageData currentImage = new ImageData();
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // In a do-while, continue jumps to the while condition, so moveToNext still runs
                // and GIF rows are dropped without ending the loop.
                if (imagePath.endsWith(".gif")) continue;

                currentImage.imagePath = imagePath;
                String folderName = cursor.getString(folderColumn);

                String bucketId = cursor.getString(bucketColumn);
                if (!finalIds.contains(bucketId))
                    finalIds.add(bucketId);

                // The first image of a bucket gets a new list that the put below stores. For two
                // images in bucket "A", the second finds that list and is appended after the
                // first.
                ArrayList<ImageData> bucketImages = imagesByBucket.get(bucketId);
                if (bucketImages == null) bucketImages = new ArrayList<>();

                currentImage.folderName = folderName;
                long id = cursor.getLong(idColumn);
                int orientation = cursor.getInt(orientationColumn);
                bucketImages.add(currentImage);
                imagesByBucket.put(bucketId, bucketImages);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Returns a new empty list, which is not stored, for a bucket id with no images. It reads
     * imagesByBucket, so loadGalleryImages must have run first.
     */
    public ArrayList<ImageData> getBucketImages(String bucketId) {
        ArrayList<ImageData> bucketImages = imagesByBucket.get(bucketId);
        if (bucketImages == null) bucketImages = new ArrayList<>();

        return bucketImages;
    }

    public static String getFbCookiesId() {
        return preferences.getString("FbCOOKIES_Id", "");
    }

    /**
     * Returns true when the active network is connected or still connecting, and false when there
     * is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isAvailable = true;
        }
        return isAvailable;
    }

     /**
      * Indexes at or past the end of galleryImages are ignored. The removed item's imageCount is
      * decremented after it leaves the list.
      */
     public void removeGalleryImage(int index) {
        if (index < galleryImages.size()) {
            ImageData image = galleryImages.remove(index);
            image.imageCount--;
        }
    }
}
