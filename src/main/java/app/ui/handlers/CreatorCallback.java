/*
 * Works in two passes over static lists owned by Saver_ApplicationDownloader. The first records
 * each category's id in bucketNames and name in bucketIds and maps image cat_id strings to
 * ImageItem lists; the second rebuilds folderList and selectedFolders as one ImageGroup per
 * recorded id. Because bucketNames and bucketIds outlive a single response, a later call extends
 * them instead of replacing them.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import app.ui.model.ImageGroup;
import app.ui.model.ImageItem;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;
import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpScrollableActivity;
import com.meldelio.postdownloader.saver_model.DpCreaterModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the creator response into shared folder lists and then builds the pager; a failed call
 * hides the progress bar and says so.
 */
public class CreatorCallback implements Callback<DpCreaterModel> {
    public final Saver_DpScrollableActivity activity;

    /**
     * The throwable is never read, which is why onResponse can pass null when the server answers
     * without success.
     */
    @Override
    public void onFailure(Call<DpCreaterModel> call, Throwable throwable) {
        this.activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.activity, R.string.error_occurred, Toast.LENGTH_SHORT).show();
    }

    public CreatorCallback(Saver_DpScrollableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DpCreaterModel> call, Response<DpCreaterModel> response) {
        try {
            // A non-200 code, a missing body or a false status all go to onFailure, the same path
            // as a network error.
            if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                int groupIndex = 0;
                for (int categoryIndex = 0; categoryIndex < response.body().getData().size(); categoryIndex++) {
                    if (!Saver_ApplicationDownloader.bucketNames.contains(String.valueOf(response.body().getData().get(categoryIndex).getId()))) {
                        Saver_ApplicationDownloader.bucketNames.add(String.valueOf(response.body().getData().get(categoryIndex).getId()));
                    }
                    if (!Saver_ApplicationDownloader.folderCounts.contains(Integer.valueOf(categoryIndex))) {
                        Saver_ApplicationDownloader.folderCounts.add(Integer.valueOf(categoryIndex));
                    }
                    // A category's name is added with its id, so names stay paired with ids even
                    // when two categories share a name.
                    if (Saver_ApplicationDownloader.bucketIds.size() < Saver_ApplicationDownloader.bucketNames.size()) {
                        Saver_ApplicationDownloader.bucketIds.add(response.body().getData().get(categoryIndex).getCat_name());
                    }
                    // imageIndexes only ever gets the value 1, and at most once.
                    if (!Saver_ApplicationDownloader.imageIndexes.contains(1)) {
                        Saver_ApplicationDownloader.imageIndexes.add(1);
                    }
                    // One list per category; it is put into the map on each image, so the entry
                    // keyed by an image's cat_id ends up holding the whole finished list. A
                    // category with no images adds no entry.
                    ArrayList<ImageItem> images = new ArrayList<>();
                    for (int imageIndex = 0; imageIndex < response.body().getData().get(categoryIndex).getImage().size(); imageIndex++) {
                        ImageItem image = new ImageItem();
                        String.valueOf(response.body().getData().get(categoryIndex).getImage().get(imageIndex).getCat_id());
                        image.categoryName = response.body().getData().get(categoryIndex).getCat_name();
                        image.selected = Boolean.FALSE;
                        image.preview = response.body().getData().get(categoryIndex).getImage().get(imageIndex).getPreview();
                        images.add(image);
                        Saver_ApplicationDownloader.foldersByBucket.put(String.valueOf(response.body().getData().get(categoryIndex).getImage().get(imageIndex).getCat_id()), images);
                    }
                }
                try {
                    // Fresh lists drop the groups of any earlier response, while bucketNames and
                    // bucketIds keep their earlier entries.
                    Saver_ApplicationDownloader.folderList = new ArrayList();
                    Saver_ApplicationDownloader.selectedFolders = new ArrayList();
                    this.activity.progressBar.setVisibility(View.GONE);
                    while (groupIndex < Saver_ApplicationDownloader.bucketNames.size()) {
                        // photoList is the very list object the new group holds, so the photos
                        // added below fill that group.
                        Saver_ApplicationDownloader.photoList = new ArrayList();
                        ImageGroup folderItem = new ImageGroup(Saver_ApplicationDownloader.bucketIds.get(groupIndex), Saver_ApplicationDownloader.photoList);
                        Saver_ApplicationDownloader.folderList.add(folderItem);
                        Saver_ApplicationDownloader.selectedFolders.add(folderItem);

                        // Groups are looked up by category id, so a group only gets images whose
                        // cat_id equals that id. Example: ids "7" and "9" with names A and B, and
                        // two images with cat_id 7, give group A two items and group B none.
                        String key = "" + Saver_ApplicationDownloader.bucketNames.get(groupIndex);
                        int size = (Saver_ApplicationDownloader.foldersByBucket.get(key) == null ? 0 : Saver_ApplicationDownloader.foldersByBucket.get(key).size());
                        int photoIndex = 0;
                        while (photoIndex < size) {
                            List<ImageItem> photos = Saver_ApplicationDownloader.photoList;
                            List<ImageItem> bucketImages = Saver_ApplicationDownloader.foldersByBucket.get(key);
                            if (bucketImages == null) {
                                bucketImages = new ArrayList<>();
                            }

                            photos.add(bucketImages.get(photoIndex));
                            photoIndex++;
                        }
                        groupIndex++;
                    }

                    // The pager is set up only after every group has been filled.
                    Saver_DpScrollableActivity.setupViewPager(this.activity);
                } catch (Exception e) {
                    this.activity.progressBar.setVisibility(View.GONE);

                }
            } else {
                onFailure(call, null);
            }
        } catch (Exception e){
            // An exception in the first pass ends up here and is only printed; the progress bar is
            // not hidden.
            e.printStackTrace();
        }

    }
}
