/*
 * Shows the files saved in the Twitter saver download folder as a three-column grid, newest first,
 * and opens the tapped one in the image slider. savedPaths is the list shared with
 * InstaMediaAdapter, so loadSavedVideos refills it in place and then notifies the adapter. The
 * list is reloaded on every resume and whenever the fragment is marked visible to the user.
 */
package app.twitter.saver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hashtag.callbacks.IndexCallback;
import app.saver.ui.InstaMediaAdapter;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityImageSlider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoListFragment extends androidx.fragment.app.Fragment implements IndexCallback {

    public RecyclerView recyclerView;
    public InstaMediaAdapter adapter;

    public LinearLayout emptyView;

    /**
     * Final and handed to the adapter at creation, so it must only be changed in place.
     */
    public final ArrayList<String> savedPaths = new ArrayList<>();

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {

        View root = layoutInflater.inflate(
                R.layout.postsaver_fastsaver_fragment_fb_video_downloaded,
                viewGroup,
                false
        );

        recyclerView = root.findViewById(R.id.rvfb);
        emptyView = root.findViewById(R.id.nodata);

        GridLayoutManager layoutManager =
                new GridLayoutManager(getActivity(), 3);

        recyclerView.setLayoutManager(layoutManager);

        // The fragment passes itself as the IndexCallback, so taps on grid items arrive in
        // onIndexSelected.
        adapter = new InstaMediaAdapter(
                requireActivity(),
                savedPaths,
                this
        );

        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSavedVideos();
    }

    /**
     * Loads saved files from storage & updates RecyclerView
     */
    public void loadSavedVideos() {
        try {

            if (savedPaths != null) {
                savedPaths.clear();
            }

            // The folder sits under the external storage root, as
            // root/Download/VideoPostDownloader/Twitter_Saver; every entry in it is listed,
            // directories included.
            File savedDir = new File(
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath(),
                    "Download/VideoPostDownloader/Twitter_Saver"
            );

            // listFiles gives null when the folder is missing or can't be listed; the cleared
            // list then stays empty, and the adapter and empty view still follow it.
            File[] files = savedDir.listFiles();
            if (files != null) {

                // Sorting before the copy makes index 0 the most recently modified file.
                Arrays.sort(files, NewestFirstComparator.instance);

                for (File file : files) {
                    savedPaths.add(file.getAbsolutePath());
                }
            }

            // The empty view is shown whenever no file is listed.
            if (savedPaths.size() == 0) {

                emptyView.setVisibility(View.VISIBLE);

            } else {

                emptyView.setVisibility(View.GONE);
            }

            // The null check covers a call made before onCreateView has built the adapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Callback when item is clicked
     */
    @Override
    public void onIndexSelected(int position) {

        // An empty list ignores the tap; otherwise the whole path list and the tapped index go to
        // the slider, so position 2 opens the third newest file.
        if (savedPaths.size() != 0) {

            Intent intent = new Intent(
                    getActivity(),
                    Saver_ActivityImageSlider.class
            );

            intent.putExtra("arraylist", savedPaths);
            intent.putExtra("pos", position);

            // These flags bring a running slider instance forward and skip the transition
            // animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);
        }
    }

    /**
     * Reloads the saved files when called with true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the true case reloads; becoming hidden leaves the list as it was.
        if (isVisibleToUser) {
            loadSavedVideos();
        }
    }
}
