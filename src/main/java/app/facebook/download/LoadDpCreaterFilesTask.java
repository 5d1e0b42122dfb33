/*
 * Turns an array of saved files into StatusModel entries on a background thread, then shows them
 * in a three-column grid or the empty-state layout. doInBackground appends to the fragment's
 * statusList, and onPostExecute reads that list on the main thread to pick the views. Each model's
 * path is a fixed DPCreater folder plus the file name, not the file's own path. The first slot of
 * the shared paths array ends up holding the last file's path.
 */
package app.facebook.download;

import android.os.AsyncTask;
import android.view.View;

import app.saver.ui.SavedMediaAdapter;

import com.meldelio.postdownloader.saver_model.StatusModel;
import com.meldelio.postdownloader.saver_utils.WrapGridLayoutManager;

import java.io.File;

public class LoadDpCreaterFilesTask extends AsyncTask<Void, Void, Void> {

    public final DpCreaterStatusFragment fragment;
    public final String[] paths;
    public final File[] files;

    public LoadDpCreaterFilesTask(DpCreaterStatusFragment fragment, File[] files, String[] paths) {
        this.fragment = fragment;
        this.files = files;
        this.paths = paths;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // files must be non-null; an empty array adds nothing and leads to the empty-state view.
        for (File file : files) {
            paths[0] = "/storage/emulated/0/Download/VideoPostDownloader/DPCreater/"+file.getName();
            // The display name drops the last four characters, so photo.jpg becomes photo. Names
            // shorter than four characters throw StringIndexOutOfBoundsException and end the
            // background work.
            final StatusModel model = new StatusModel(paths[0], file.getName().substring(0, file.getName().length() - 4), DpCreaterStatusFragment.DEFAULT_INDEX, DpCreaterStatusFragment.DEFAULT_INDEX);

            fragment.statusList.add(model);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        try{
            // With a null recyclerView, neither the list nor the empty-state layout is touched.
            if (fragment.recyclerView != null) {

                if (fragment.statusList.size() == 0) {
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);

                } else {

                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    // Each run builds a new adapter and layout manager over the same shared
                    // statusList.
                    fragment.adapter = new SavedMediaAdapter(fragment.getActivity(), fragment.statusList);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.recyclerView.setLayoutManager(new WrapGridLayoutManager(fragment.getActivity(), 3));
                    fragment.noDataLayout.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
