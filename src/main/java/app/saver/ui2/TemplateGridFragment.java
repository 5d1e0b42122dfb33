/*
 * Builds one category page of the template pager. newInstance stores the page index in the
 * fragment's arguments, and onCreateView reads it back to pick the matching ImageGroup from
 * Saver_ApplicationDownloader.selectedFolders. That group's items are shown in a four-column grid.
 */
package app.saver.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;

import java.util.ArrayList;
import java.util.List;

import app.ui.model.ImageGroup;
import app.ui.model.ImageItem;

/**
 * One page of the template pager: the grid of one category's templates, from the shared
 * selectedFolders that CreatorCallback filled.
 */
public class TemplateGridFragment extends Fragment {

    public static final String ARG_POSITION = "position";

    /**
     * The index is kept in the arguments rather than in a field, so it survives when the system
     * recreates the fragment.
     */
    public static TemplateGridFragment newInstance(int position) {
        TemplateGridFragment fragment = new TemplateGridFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.postsaver_fastsaver_fragment_template_grid, container, false);
        int position = requireArguments().getInt(ARG_POSITION);
        List<ImageItem> images = new ArrayList<>();
        List<Object> folders = Saver_ApplicationDownloader.selectedFolders;
        // A null list or an index past its end leaves the grid empty instead of throwing, for
        // example position 3 with two folders; any entry that is not an ImageGroup fails the cast.
        if (folders != null && position < folders.size()) {
            images = ((ImageGroup) folders.get(position)).items;
        }
        RecyclerView grid = view.findViewById(R.id.recyclerView);
        // Four cells a row; PixabayGridAdapter makes each 1/4.8 of the screen width.
        grid.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        // The adapter receives the group's own items list, not a copy.
        grid.setAdapter(new PixabayGridAdapter(requireActivity(), images));
        return view;
    }
}
