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

/**
 * Three-column grid of files under Download/VideoPostDownloader/Insta, sorted by the date
 * comparator; tapping opens the slider.
 */
public class InstagramVideosFragment
    extends Fragment
    implements IndexCallback {
  public LinearLayout emptyView;
  public ArrayList<String> filePaths;
  public InstaMediaAdapter adapter;
  public RecyclerView recyclerView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.postsaver_fastsaver_fragment_insta_video_downloaded, container, false);
    // The list is created only when the view is made, so before that filePaths is null.
    filePaths = new ArrayList<>();
    recyclerView = view.findViewById(R.id.rvdownload);
    emptyView = view.findViewById(R.id.nodata);
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new InstaMediaAdapter(getActivity(), filePaths, this);
    recyclerView.setAdapter(adapter);
    // Loads right away, then again on each resume and each time the tab becomes visible.
    loadFiles();
    return view;
  }

  @Override
  public void onIndexSelected(int position) {
    if (filePaths.size() != 0) {
      Intent intent = new Intent(getActivity(), Saver_ActivityImageSlider.class);
      intent.putExtra("arraylist", filePaths);
      intent.putExtra("pos", position);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      startActivity(intent);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    loadFiles();
  }

  public void loadFiles() {
    try {
      // Guards the case where the list has not been created yet.
      if (this.filePaths != null) {
        this.filePaths.clear();
      }
      File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Insta");
      File[] files = dir.listFiles();
      if (files != null) {
        Arrays.sort(files, FileDateComparator.instance);
        int length = files.length;
        int index = 0;
        // A list of n files adds n paths in sorted order, e.g. three files give indices 0 to 2.
        while (index < length) {
          File file = files[index];
          this.filePaths.add(file.getAbsolutePath());
          ++index;
        }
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
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Before onCreateView, filePaths and emptyView are null, so nothing is refreshed then.
    if (isVisibleToUser && filePaths != null) {
      // Sets the empty view from the old list, then reloadFiles updates it if the folder exists.
      if (filePaths.size() == 0) {
        emptyView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.GONE);
      }
      loadFiles();
    }
  }
}
