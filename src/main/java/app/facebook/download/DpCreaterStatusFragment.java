package app.facebook.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.saver.ui.SavedMediaAdapter;

import com.meldelio.postdownloader.saver_model.StatusModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists files from a fixed download folder, newest first, in a three-column grid or an empty view.
 */
public class DpCreaterStatusFragment extends Fragment {

    public RecyclerView recyclerView;
    public SavedMediaAdapter adapter;
    public ArrayList<StatusModel> statusList;

    public static final int DEFAULT_INDEX = 0;

    public LinearLayout noDataLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        final View view = inflater.inflate(com.meldelio.postdownloader.R.layout.postsaver_fastsaver_fragment_downloads,
            container, false);
        view.findViewById(com.meldelio.postdownloader.R.id.nodata).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recyclerView = view.findViewById(com.meldelio.postdownloader.R.id.rv_status);

        noDataLayout = view.findViewById(com.meldelio.postdownloader.R.id.nodata);
        recyclerView.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Loads nothing while the fragment is not the visible page.
        if (!getUserVisibleHint()) {
            return;
        }
        // A fresh list on each resume keeps entries from piling up; the task fills it in the
        // background.
        statusList = new ArrayList<>();

        File directory = new File("/storage/emulated/0/Download/VideoPostDownloader/DPCreater/");
        File[] files = directory.listFiles();
        // A folder that cannot be listed gives null and is shown as having no files.
        if (files != null) {
            // Sorted here, before the task runs, so entries keep newest-modified-first order.
            Arrays.sort(files, DpNewestFirstComparator.NEWEST_FIRST);
            // Single-element holder the task overwrites for each file.
            String[] paths = {""};
            new LoadDpCreaterFilesTask(this, files, paths).execute();

        } else {
            try {
                if (null != noDataLayout) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
