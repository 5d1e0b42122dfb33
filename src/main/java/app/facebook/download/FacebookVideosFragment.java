/*
 * Shows the files of one external-storage download folder as a three-column grid and opens the
 * slider activity at a tapped position. The list built here is shared with the adapter by
 * reference; loadFiles clears and refills that same list and then notifies the adapter. The grid
 * therefore follows the folder on each resume and each time the page becomes visible. The list is
 * final and is only ever refilled, which keeps the adapter's reference valid.
 */
package app.facebook.download;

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

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FacebookVideosFragment extends Fragment implements IndexCallback {
  public RecyclerView recyclerView;
  public LinearLayout emptyView;
  public InstaMediaAdapter adapter;

  /**
   * Absolute paths in comparator order; positions passed to onIndexSelected index into this list.
   */
  public final ArrayList<String> filePaths = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.postsaver_fastsaver_fragment_fb_video_downloaded, container, false);
    recyclerView = view.findViewById(R.id.rvfb);
    emptyView = view.findViewById(R.id.nodata);
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    recyclerView.setLayoutManager(layoutManager);
    // This fragment is passed as the IndexCallback, whose onIndexSelected opens the slider.
    adapter = new InstaMediaAdapter(getActivity(), filePaths, FacebookVideosFragment.this);
    recyclerView.setAdapter(adapter);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    loadFiles();
  }

  /**
   * Rebuilds the path list from disk; if the folder does not exist or cannot be listed the list is
   * cleared and the empty view shown.
   */
  public void loadFiles() {
    try {
      if (filePaths.size() > 0) {
        filePaths.clear();
      }
      // File(parent, child) joins the two; e.g. a root of /storage/emulated/0 gives
      // /storage/emulated/0/Download/VideoPostDownloader/Facebook.
      File dir = new File(Environment.getExternalStorageDirectory()
          .getAbsolutePath(), "/Download/VideoPostDownloader/Facebook");

      File[] files = dir.listFiles();
      if (files != null) {
        // Sorted before copying, so grid positions match the order the slider later receives.
        Arrays.sort(files, LastModifiedDescComparator.INSTANCE);
        // Every entry is added, subfolders included; no extension filter applies.
        for (File file : files) {
          filePaths.add(file.getAbsolutePath());
        }
        // Before onCreateView, emptyView is null; the exception is caught below, leaving the list
        // filled but no view updated.
        if (filePaths.size() == 0) {
          emptyView.setVisibility(View.VISIBLE);
        } else {
          emptyView.setVisibility(View.GONE);
        }
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      } else if (adapter != null) {
        emptyView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      // listing errors are ignored
    }
  }

  @Override
  public void onIndexSelected(int position) {
    // An empty list means there is no file to show, so taps are ignored.
    if (filePaths.size() != 0) {
      Intent intent = new Intent(getActivity(), Saver_ActivityImageSlider.class);
      // The whole path list and the tapped position are passed so the slider can page through all
      // files from there.
      intent.putExtra("arraylist", filePaths);
      intent.putExtra("pos", position);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      startActivity(intent);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This refreshes on each page switch as well as on resume, and it can run before the view
    // exists (see loadFiles).
    if (isVisibleToUser) loadFiles();
  }

  
}
