/*
 * Lists saved status images from the statuses folder in a three-column grid. On Android 11 and
 * later, onViewCreated needs a readable document-tree URI stored under "whatsapp" in
 * "whatsapp_pref". Without one it shows the permission layout, whose picker result arrives in
 * onActivityResult; older versions read the folder by path. loadStatuses scans on an AsyncTask and
 * installs a new adapter, and onResume repeats the scan when AppSettings.refreshNeeded is set. A
 * FileObserver reloads the list when files are moved into the folder, until onDestroy stops it.
 */
package app.facebook.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.brinonex.AppSettings;
import app.saver.ui.WhatsAppPicturesAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.meldelio.postdownloader.saver_model.StatusModel;
import com.meldelio.postdownloader.saver_utils.WrapGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class StatusImagesFragment extends Fragment {
    public Context context;
    /**
     * Replaced with a new list on each reload rather than cleared, so the adapter built from the
     * old list keeps its data until a new adapter is set.
     */
    public ArrayList<StatusModel> statusList = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public LinearLayout permissionLayout;
    public ShimmerFrameLayout shimmerLayout;
    public WhatsAppPicturesAdapter adapter;
    /**
     * The tree URI string saved from the folder picker; when it is empty, parsing it fails and
     * access is treated as missing.
     */
    public String savedFolderUri;
    /**
     * Created only on Android 11 and later, once access is confirmed or granted; onDestroy stops
     * it.
     */
    public FileObserver fileObserver;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the view exists, the fragment becomes visible and it is resumed.
        if (getView() != null && isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while this page is not the visible one, so a hidden page does not
        // reload.
        if (!getUserVisibleHint()) {
            return;
        }
        // The shared flag is cleared before loading, so one refresh request causes one reload, in
        // whichever visible fragment resumes first.
        if (AppSettings.refreshNeeded) {
            AppSettings.refreshNeeded = false;
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            loadStatuses();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        permissionLayout = view.findViewById(com.meldelio.postdownloader.R.id.lay_permission);
        shimmerLayout = view.findViewById(com.meldelio.postdownloader.R.id.shimmer_view_container);
        recyclerView = view.findViewById(com.meldelio.postdownloader.R.id.rv_status);
        emptyView = view.findViewById(com.meldelio.postdownloader.R.id.nodata);
        // The grid has three columns.
        recyclerView.setLayoutManager(new WrapGridLayoutManager(context, 3));
        view.findViewById(com.meldelio.postdownloader.R.id.btn_permission).setOnClickListener(new OpenFolderPickerClickListener(this));
        savedFolderUri = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
        // Greater than Q means Android 11 and later, where the folder is read through a persisted
        // document-tree grant instead of by file path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            boolean canAccess = false;
            try {
                // An empty or malformed saved URI makes getTreeDocumentId throw; the empty catch
                // leaves canAccess false, which shows the permission layout.
                Uri treeUri = Uri.parse(savedFolderUri);
                Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                canAccess = DocumentFile.fromSingleUri(requireActivity(), docUri).canRead();
            } catch (Exception e) {
            }
            if (canAccess) {
                permissionLayout.setVisibility(View.GONE);
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
                savedFolderUri = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
                loadStatuses();
                // Watches the folder so that a file moved in triggers one reload, on the main thread.
                // When statusList is empty the loop does not run and nothing reloads.
                fileObserver = new FileObserver("/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/") {
                    @Override
                    public void onEvent(int event, String file) {
                        // 128: a file was moved into the watched folder
                        if (event == FileObserver.MOVED_TO) {
                            for (int k = 0; k < statusList.size(); k++) {
                                // The moved file's name is checked against each stored path; the
                                // first entry that does not contain it posts a single reload and
                                // ends the loop.
                                if (!statusList.get(k).getPath().contains(file)) {
                                    recyclerView.post(StatusImagesFragment.this::loadStatuses);
                                    break;
                                }
                            }
                        }
                    }
                };
                fileObserver.startWatching();
            } else {
                permissionLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                shimmerLayout.setVisibility(View.GONE);
            }
        } else {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            loadStatuses();
        }
    }

    /**
     * Starts a new list, leaving the one the adapter shows untouched, and picks the status folder.
     * Files are scanned on a background thread and the views are updated on the main thread. If
     * the folder is missing, the empty view is shown instead.
     */
    @SuppressLint("ResourceType")
    public void loadStatuses() {
        String path;
        if (statusList.size() > 0) {
            statusList = new ArrayList<>();
        }
        // The top-level location wins when both exist. On Android 11 and later the resolved path
        // only decides whether a scan runs, because the tree URI is read instead.
        File file = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/");
        if (file.exists()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            path = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
        }
        if (new File(path).exists()) {
            // Listed on the calling thread before the task starts; listFiles gives null for an
            // unreadable directory, which the background branch checks.
            final File[] files = new File(path).listFiles();
            final String finalPath = path;
            // A one-element array, so the anonymous task can assign to it.
            final String[] statusPath = {""};
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void[] param) {
                    // On R and later the whole list is replaced by loadStatusList, and files is
                    // not used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From Android 11 the folder is read through the granted document tree
                        try {
                            StatusImagesFragment fragment = StatusImagesFragment.this;
                            // requireActivity throws if the fragment has been detached, which
                            // sends the load into the catch and leaves statusList as it was.
                            fragment.requireActivity();
                            Uri treeUri = Uri.parse(savedFolderUri);
                            fragment.statusList = loadStatusList(fragment,
                                    DocumentsContract.buildDocumentUriUsingTree(treeUri,
                                            DocumentsContract.getTreeDocumentId(treeUri)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                // Only names ending in ".jpg" or "gif" are kept, and the last four
                                // characters are cut for the name, so "a1.jpg" becomes "a1".
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif")) {
                                    statusPath[0] = new File(finalPath) + "/" + file.getName();
                                    StatusModel model = new StatusModel(statusPath[0], file.getName().substring(0, file.getName().length() - 4), 0, 0);
                                    statusList.add(model);
                                    Collections.reverse(statusList);
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    try {
                        // A null recyclerView means the view was never bound, so no view is
                        // touched.
                        if (recyclerView == null) {
                            return;
                        }
                        // An empty result shows the empty view, hides the list and returns before
                        // any adapter is set, so the previous adapter stays attached.
                        if (statusList.toArray().length <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmer();
                        permissionLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        // A fresh adapter is built over the new list each time, so no change
                        // notifications are needed.
                        adapter = new WhatsAppPicturesAdapter(context, statusList);
                        recyclerView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();
            return;
        }
        // Reached only when neither folder path exists: the list is hidden and the empty view
        // shown, provided the view has been created.
        try {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the children of the granted tree through the content resolver and builds one
     * StatusModel per child, skipping ".nomedia". The document URI string is passed as the first
     * two arguments and the parsed last-modified time as the fourth. The list is then sorted with
     * DateComparator, so the newest status comes first.
     */
    public static ArrayList<StatusModel> loadStatusList(StatusImagesFragment fragment, Uri folderUri) {
        ArrayList<StatusModel> statusList = new ArrayList<>();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(folderUri, DocumentsContract.getDocumentId(folderUri));
        // The projection order fixes the indexes read below: 0 is the document id, 1 the display
        // name and 2 the last-modified time.
        String[] projection = {"document_id", "_display_name", "last_modified"};
        // ContentResolver.query can return null, in which case moveToNext throws and the exception
        // reaches the caller's catch in doInBackground.
        Cursor cursor = fragment.requireActivity().getContentResolver().query(childrenUri, projection, null, null, null);
        while (cursor.moveToNext()) {
            Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(folderUri, cursor.getString(0));
            if (!documentUri.toString().contains(".nomedia") && !documentUri.toString().equals("")) {
                statusList.add(new StatusModel(documentUri.toString(), documentUri.toString(), 0, Long.parseLong(cursor.getString(2))));
            }
        }
        cursor.close();
        Collections.sort(statusList, new DateComparator(fragment));
        return statusList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the observer so no reload is posted after the fragment is destroyed; the field is
        // null before Android 11 or when access was never granted.
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on Android 11 and later, for request code 1011 and a successful result; a
        // cancelled picker does nothing here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();
            // Only the exact tree of the statuses folder under Android/media on primary storage is
            // accepted; any other folder, even a parent, gets the wrong-folder toast.
            if (treeUri.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")) {
                try {
                    // Persisting the read grant keeps the tree URI usable after a restart. The URI
                    // is stored under the "whatsapp" key that onViewCreated reads.
                    requireActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPreferences.Editor edit = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
                edit.putString("whatsapp", treeUri.toString());
                edit.apply();
                permissionLayout.setVisibility(View.GONE);
                // apply updates the in-memory preferences at once, so this read-back already sees
                // the new URI before loadStatuses uses it on its background thread.
                savedFolderUri = requireActivity().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
                loadStatuses();
                // Set up as in onViewCreated, so moves into the folder keep reloading the list
                // after access is newly granted.
                fileObserver = new FileObserver("/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/") {
                    @Override
                    public void onEvent(int events, String file) {
                        // 128: a file was moved into the watched folder
                        if (events == FileObserver.MOVED_TO) {
                            for (int k = 0; k < statusList.size(); k++) {
                                if (!statusList.get(k).getPath().contains(file)) {
                                    recyclerView.post(StatusImagesFragment.this::loadStatuses);
                                    break;
                                }
                            }
                        }
                    }
                };
                fileObserver.startWatching();
                return;
            }
            Toast.makeText(requireActivity(), "You Give Wrong Folder Permission", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(com.meldelio.postdownloader.R.layout.postsaver_fastsaver_fragment_wp_status_saver, container, false);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // context is stored here, before onCreateView and onViewCreated use it.
        this.context = ctx;
    }
}
