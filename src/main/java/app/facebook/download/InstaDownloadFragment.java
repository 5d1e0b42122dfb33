/*
 * Turns a pasted post link into media files saved under Download/VideoPostDownloader/Insta on
 * external storage, and lists story trays and reel items for a logged-in session. startDownload
 * checks the host, fetchPostJson asks InstaApiClient for the post JSON with a cookie built from
 * the stored user and session ids, and postCallback parses the answer as a graphql ResponseModel
 * or, when that throws, as a JsonModel items list. Found media URLs go into downloadQueue as
 * DownloadModel items, and the post paths skip files already on disk; the parsing code and both
 * AsyncTasks share this queue. FileDownloadTask saves only the queue's first item and
 * MultiDownloadTask saves every item; both then clear the queue, set AppSettings.downloadDone and,
 * after a success, show the saved file in previewCard. context must be set by onAttach before
 * onCreateView runs, since most methods read it.
 */
package app.facebook.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.RemoteConfig;

import app.brinonex.AppSettings;
import app.saver.core.network.InstaApiClient;
import app.prefs.SessionPrefs;

import app.saver.ui.InstagramSaverAdapter;
import app.saver.ui.TrayAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.DownloadModel;
import com.meldelio.postdownloader.saver_model.EdgeModel;
import com.meldelio.postdownloader.saver_model.EdgeSidecarToChildrenModel;
import com.meldelio.postdownloader.saver_model.FullDetailModel;
import com.meldelio.postdownloader.saver_model.JsonModel;
import com.meldelio.postdownloader.saver_model.ResponseModel;
import com.meldelio.postdownloader.saver_model.StoryModel;
import com.meldelio.postdownloader.saver_model.TrayModel;

import io.reactivex.observers.DisposableObserver;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose public fields hold the parse results and view references that the callbacks,
 * click listeners and download tasks share. It relies on onAttach storing context before
 * onCreateView, which reads SharedPreferences through it straight away.
 */
public class InstaDownloadFragment extends Fragment {

    public Context context;
    public TextView fileNameText;
    public InstagramSaverAdapter reelAdapter;
    public TrayAdapter storyAdapter;
    public InstaApiClient apiClient;
    /**
     * Last photo URL taken from the current answer. It is reset to "" once a task finishes with a
     * non-empty queue, or when an "Already downloaded" toast fires on a photo path.
     */
    public String photoUrl = "";
    /**
     * Last video URL from the current answer. An empty value is how onNext tells a photo-only post
     * from one that holds a video, so it has to be back at "" before the next link is parsed; the
     * tasks and the already-downloaded branches reset it.
     */
    public String videoUrl = "";
    /*thumbnail image*/
    public ImageView thumbnail;
    /**
     * Full path of the file shown in previewCard. onResume hides the card when this file no longer
     * exists, and leaves the card alone while the value is empty.
     */
    public String lastFilePath = "";
    public EditText linkInput;
    public ImageView playIcon;
    /**
     * Directory and name of the last file a task finished writing. They are joined without a
     * separator, which works because downloadPath ends with a slash.
     */
    public String lastSaveDir;
    public String lastFileName;
    public ClipboardManager clipBoardManager;
    /**
     * Private preferences named "check_link"; the key "link" holds the last link submitted for a
     * story or stored when a failure opens the login sheet.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public CardView adCard;
    public TextView noDataText;
    public String pendingUrl = "";
    public RecyclerView userList;
    public ImageView loginSwitch;
    public ImageView loginIcon;
    public RelativeLayout loginLayout;
    public RecyclerView storiesList;
    public TextView storiesLabel;
    public ProgressBar progressBar;
    /**
     * Link that last opened the login sheet from onError, kept trimmed, so a second failure for
     * the same link does not open the sheet again.
     */
    public String lastLink = "";
    /**
     * Login bottom sheet built in onCreateView; onError shows it when a post request fails and no
     * Instagram login is stored.
     */
    public BottomSheetDialog loginDialog;
    public View loginView;
    public LottieAnimationView loadingAnimation;
    /**
     * Profile picture URL from a bare-domain answer; reset after its download starts or after the
     * already-downloaded toast appears.
     */
    public String profileUrl = "";
    /**
     * Target directory with a trailing slash, because file names are appended to it by plain
     * string concatenation. Example: a queued name "abc.jpg" is written to
     * .../Download/VideoPostDownloader/Insta/abc.jpg.
     */
    public final String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Insta/";

    /**
     * Items waiting to be fetched. onNext fills it on the main thread, a task reads it on its
     * background thread, and onPostExecute clears it, so it must not change while a task runs.
     */
    public final ArrayList<DownloadModel> downloadQueue = new ArrayList<>();
    /**
     * True once the no-internet dialog has been shown; while it is true showNoInternetDialog
     * builds nothing, which keeps repeated network checks from stacking dialogs.
     */
    public boolean noInternetShown = false;
    /**
     * Same directory as downloadPath without the trailing slash. onNext calls listFiles() on it:
     * an empty folder means no earlier file can exist, so the per-file checks are skipped.
     */
    public final File saveFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Insta");
    /**
     * Set by startDownload for the host "instagram.com"; onNext reads and clears it to choose the
     * profile picture path.
     */
    public boolean bareDomain = false;
    /**
     * Native ad object, destroyed in onDestroy when it has been set.
     */
    public NativeAd nativeAd;
    /**
     * Card previewing the last saved file; it is shown after a successful download and again on
     * resume while that file still exists.
     */
    public CardView previewCard;

    /**
     * Observer passed to apiClient.fetchPost for every post request; the single instance serves
     * all requests and is disposed in onDestroy.
     */
    public final DisposableObserver<JsonObject> postCallback = new DisposableObserver<JsonObject>() {
        @Override
        public void onComplete() {
        }

        // Chooses a download path from the answer's shape: first the bare-domain profile case,
        // then graphql shortcode_media as a carousel or single item, then, when any of that
        // throws, the items list. Each path fills downloadQueue, hides loadingAnimation and either
        // shows "Already downloaded" or starts a task, and a task starts only while
        // hasNetworkConnection is true.
        @Override
        public void onNext(JsonObject jsonObject) {

            // bareDomain is set by startDownload only for the host "instagram.com" without "www".
            // It is cleared here; an answer without user media is then handled as a post.
            if (InstaDownloadFragment.this.bareDomain) {
                InstaDownloadFragment.this.bareDomain = false;
                try {
                    // Gson reads the JSON text back as a ResponseModel; a JsonSyntaxException is
                    // caught below, and the post parsing then runs on the same object.
                    Type type = new TypeToken<ResponseModel>() {
                    }.getType();
                    ResponseModel responseModel = new Gson().fromJson(jsonObject.toString(), type);
                    // A non-null graphql.user selects the profile picture; any null along this
                    // chain drops through to the post parsing below.
                    if (responseModel != null && responseModel.getGraphql() != null && responseModel.getGraphql().getUser() != null) {
                        InstaDownloadFragment.this.profileUrl = responseModel.getGraphql().getUser().getProfile_url();

                        // Queued before the disk check, because FileDownloadTask reads its URL and
                        // file name from downloadQueue.get(0) and not from the strings passed to
                        // execute.
                        DownloadModel model = new DownloadModel();
                        model.setPath(profileUrl);
                        model.setName(imageFileName(profileUrl));
                        model.setType("photo");
                        downloadQueue.add(model);

                        InstaDownloadFragment.this.bareDomain = false;
                        // An empty folder cannot hold the file yet, so the download starts at once
                        // without the exists check.
                        if (saveFolder.listFiles().length == 0) {
                            loadingAnimation.setVisibility(View.GONE);
                            if (InstaDownloadFragment.this.hasNetworkConnection()) {
                                FileDownloadTask downloadTask = new FileDownloadTask();
                                String[] params = new String[3];
                                params[0] = profileUrl;
                                params[1] = downloadPath;
                                params[2] = imageFileName(profileUrl);
                                downloadTask.execute(params);
                            } else {
                                Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }

                        // Example: a profile URL ending in /pic.jpg?x=1 is looked up on disk as
                        // downloadPath + "pic.jpg".
                        File file = new File(InstaDownloadFragment.this.downloadPath, imageFileName(InstaDownloadFragment.this.profileUrl));
                        if (file.exists()) {
                            loadingAnimation.setVisibility(View.GONE);
                            // The toast appears only while AppSettings.downloadDone is false;
                            // setting it true here keeps later answers from repeating the toast
                            // while the flag stays set.
                            if (!AppSettings.downloadDone) {
                                AppSettings.downloadDone = true;
                                InstaDownloadFragment.this.profileUrl = "";
                                Toast.makeText(InstaDownloadFragment.this.context, "Already downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loadingAnimation.setVisibility(View.GONE);
                            if (InstaDownloadFragment.this.hasNetworkConnection()) {
                                FileDownloadTask downloadTask = new FileDownloadTask();
                                String[] params = new String[3];
                                params[0] = profileUrl;
                                params[1] = downloadPath;
                                params[2] = imageFileName(profileUrl);
                                downloadTask.execute(params);
                                // Cleared right after the task starts; the task works from
                                // downloadQueue, so it no longer needs this field.
                                InstaDownloadFragment.this.profileUrl = "";
                            } else {
                                Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // Graphql path. A missing graphql or shortcode_media throws a NullPointerException,
            // which the outer catch turns into the items-list fallback.
            try {
                Type type = new TypeToken<ResponseModel>() {
                }.getType();
                ResponseModel postModel = new Gson().fromJson(jsonObject.toString(), type);
                // edge_sidecar_to_children is present only for a multi-item post; a null value
                // means a single photo or video.
                EdgeSidecarToChildrenModel childrenModel = postModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (childrenModel != null) {
                    List<EdgeModel> edgeModels = childrenModel.getEdges();

                    // Each child yields one URL: video_url for a video, otherwise the src of the
                    // last display_resources entry. Children whose file already exists are not
                    // queued, and videoUrl and photoUrl end up holding the last video and last
                    // photo seen.
                    for (int i = 0; i < edgeModels.size(); i++) {
                        if (edgeModels.get(i).getNode().isIs_video()) {
                            videoUrl = edgeModels.get(i).getNode().getVideo_url();
                            File file = new File(InstaDownloadFragment.this.downloadPath, videoFileName(videoUrl));
                            if (!file.exists()) {
                                DownloadModel model = new DownloadModel();
                                model.setPath(videoUrl);
                                model.setName(videoFileName(videoUrl));
                                model.setType("video");
                                downloadQueue.add(model);
                            }
                        } else {
                            InstaDownloadFragment.this.photoUrl = edgeModels.get(i).getNode().getDisplay_resources().get(edgeModels.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            File file = new File(InstaDownloadFragment.this.downloadPath, imageFileName(InstaDownloadFragment.this.photoUrl));
                            if (!file.exists()) {
                                DownloadModel model = new DownloadModel();
                                model.setPath(photoUrl);
                                model.setType("photo");
                                model.setName(imageFileName(photoUrl));
                                downloadQueue.add(model);
                            }
                        }
                    }
                    // With an empty folder nothing is on disk, so MultiDownloadTask starts on
                    // everything queued; it walks downloadQueue and does not read the strings
                    // passed in.
                    if (saveFolder.listFiles().length == 0) {
                        loadingAnimation.setVisibility(View.GONE);

                        if (InstaDownloadFragment.this.hasNetworkConnection()) {
                            MultiDownloadTask downloadTask = new MultiDownloadTask();
                            String[] params = new String[3];
                            params[0] = videoUrl;
                            params[1] = InstaDownloadFragment.this.downloadPath;
                            params[2] = videoFileName(videoUrl);
                            downloadTask.execute(params);
                            return;
                        }
                        Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An empty videoUrl means the carousel held only photos. Either way it is
                    // already downloaded only when no item was queued.
                    if (videoUrl.equals("")) {
                        if (downloadQueue.isEmpty()) {
                            loadingAnimation.setVisibility(View.GONE);
                            if (!AppSettings.downloadDone) {
                                AppSettings.downloadDone = true;
                                InstaDownloadFragment.this.photoUrl = "";
                                Toast.makeText(InstaDownloadFragment.this.context, "Already downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loadingAnimation.setVisibility(View.GONE);
                            if (InstaDownloadFragment.this.hasNetworkConnection()) {
                                MultiDownloadTask downloadTask = new MultiDownloadTask();
                                String[] params = new String[3];
                                params[0] = photoUrl;
                                params[1] = InstaDownloadFragment.this.downloadPath;
                                params[2] = imageFileName(photoUrl);
                                downloadTask.execute(params);
                                photoUrl = "";
                            } else {
                                Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (downloadQueue.isEmpty()) {
                        loadingAnimation.setVisibility(View.GONE);
                        if (!AppSettings.downloadDone) {
                            AppSettings.downloadDone = true;
                            videoUrl = "";
                            Toast.makeText(InstaDownloadFragment.this.context, "Already downloaded", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loadingAnimation.setVisibility(View.GONE);
                        if (InstaDownloadFragment.this.hasNetworkConnection()) {
                            MultiDownloadTask downloadTask = new MultiDownloadTask();
                            String[] params = new String[3];
                            params[0] = videoUrl;
                            params[1] = InstaDownloadFragment.this.downloadPath;
                            params[2] = videoFileName(videoUrl);
                            downloadTask.execute(params);
                            videoUrl = "";
                        } else {
                            Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Single media: its one URL is queued only when its file is not already in
                    // downloadPath.
                    if (postModel.getGraphql().getShortcode_media().isIs_video()) {
                        videoUrl = postModel.getGraphql().getShortcode_media().getVideo_url();
                        File file = new File(InstaDownloadFragment.this.downloadPath, videoFileName(videoUrl));
                        if (!file.exists()) {
                            DownloadModel model = new DownloadModel();
                            model.setPath(videoUrl);
                            model.setType("video");
                            model.setName(videoFileName(videoUrl));
                            downloadQueue.add(model);
                        }
                    } else {

                        // The photo URL is the src of the last display_resources entry, the same
                        // choice as for carousel children.
                        photoUrl = postModel.getGraphql().getShortcode_media().getDisplay_resources().get(postModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        File file = new File(InstaDownloadFragment.this.downloadPath, imageFileName(photoUrl));
                        if (!file.exists()) {
                            DownloadModel model = new DownloadModel();
                            model.setPath(photoUrl);
                            model.setType("photo");
                            model.setName(imageFileName(photoUrl));
                            downloadQueue.add(model);
                        }
                    }
                    // FileDownloadTask is handed videoUrl even for a photo; it downloads
                    // downloadQueue.get(0) either way, so the queued item decides what is saved.
                    if (saveFolder.listFiles().length == 0) {
                        loadingAnimation.setVisibility(View.GONE);
                        if (InstaDownloadFragment.this.hasNetworkConnection()) {
                            FileDownloadTask downloadTask = new FileDownloadTask();
                            String[] params = new String[3];
                            params[0] = videoUrl;
                            params[1] = InstaDownloadFragment.this.downloadPath;
                            params[2] = videoFileName(videoUrl);
                            downloadTask.execute(params);
                            return;
                        }
                        Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Both candidate files are built up front; which one counts depends on whether
                    // this answer set videoUrl.
                    File photoFile = new File(InstaDownloadFragment.this.downloadPath, imageFileName(InstaDownloadFragment.this.photoUrl));
                    File videoFile = new File(InstaDownloadFragment.this.downloadPath, videoFileName(videoUrl));
                    // An empty videoUrl marks a photo post, so photoFile decides between the toast
                    // and a FileDownloadTask; otherwise videoFile decides.
                    if (videoUrl.equals("")) {
                        if (photoFile.exists()) {
                            loadingAnimation.setVisibility(View.GONE);
                            if (!AppSettings.downloadDone) {
                                AppSettings.downloadDone = true;
                                InstaDownloadFragment.this.photoUrl = "";
                                Toast.makeText(InstaDownloadFragment.this.context, "Already downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loadingAnimation.setVisibility(View.GONE);
                            if (InstaDownloadFragment.this.hasNetworkConnection()) {
                                FileDownloadTask downloadTask = new FileDownloadTask();
                                String[] params = new String[3];
                                params[0] = photoUrl;
                                params[1] = InstaDownloadFragment.this.downloadPath;
                                params[2] = imageFileName(photoUrl);
                                downloadTask.execute(params);
                                photoUrl = "";
                            } else {
                                Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (videoFile.exists()) {
                        loadingAnimation.setVisibility(View.GONE);
                        if (!AppSettings.downloadDone) {
                            AppSettings.downloadDone = true;
                            videoUrl = "";
                            Toast.makeText(InstaDownloadFragment.this.context, "Already downloaded", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loadingAnimation.setVisibility(View.GONE);
                        if (InstaDownloadFragment.this.hasNetworkConnection()) {
                            FileDownloadTask downloadTask = new FileDownloadTask();
                            String[] params = new String[3];
                            params[0] = videoUrl;
                            params[1] = InstaDownloadFragment.this.downloadPath;
                            params[2] = videoFileName(videoUrl);
                            downloadTask.execute(params);
                            videoUrl = "";
                        } else {
                            Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from the graphql path lands here, including the
                // NullPointerException of an answer without graphql, and the same JSON is read
                // again as a JsonModel with an items list.
                try {
                    Type type = new TypeToken<JsonModel>() {
                    }.getType();
                    JsonModel jsonModel = new Gson().fromJson(jsonObject.toString(), type);
                    // Every item and every carousel child gives one URL: the first video_versions
                    // entry when that list is present, otherwise the first image_versions2
                    // candidate. Files already in downloadPath are skipped.
                    for (int i = 0; i < jsonModel.getItems().size(); i++) {
                        if (jsonModel.getItems().get(i).getCarousel_media() != null) {
                            for (int j = 0; j < jsonModel.getItems().get(i).getCarousel_media().size(); j++) {
                                if (jsonModel.getItems().get(i).getCarousel_media().get(j).getVideo_versions() != null) {
                                    videoUrl = jsonModel.getItems().get(i).getCarousel_media().get(j).getVideo_versions().get(0).getUrl();
                                    File file = new File(InstaDownloadFragment.this.downloadPath, videoFileName(videoUrl));
                                    if (!file.exists()) {
                                        DownloadModel model = new DownloadModel();
                                        model.setPath(videoUrl);
                                        model.setType("video");
                                        model.setName(videoFileName(videoUrl));
                                        downloadQueue.add(model);
                                    }
                                } else {
                                    InstaDownloadFragment.this.photoUrl = jsonModel.getItems().get(i).getCarousel_media().get(j).getImage_versions2().getCandidates().get(0).getUrl();
                                    File file = new File(InstaDownloadFragment.this.downloadPath, imageFileName(InstaDownloadFragment.this.photoUrl));
                                    if (!file.exists()) {
                                        DownloadModel model = new DownloadModel();
                                        model.setPath(photoUrl);
                                        model.setType("photo");
                                        model.setName(imageFileName(photoUrl));
                                        downloadQueue.add(model);
                                    }
                                }
                            }
                        } else {
                            if (jsonModel.getItems().get(i).getVideo_versions() != null) {
                                videoUrl = jsonModel.getItems().get(i).getVideo_versions().get(0).getUrl();
                                File file = new File(InstaDownloadFragment.this.downloadPath, videoFileName(videoUrl));
                                if (!file.exists()) {
                                    DownloadModel model = new DownloadModel();
                                    model.setPath(videoUrl);
                                    model.setType("video");
                                    model.setName(videoFileName(videoUrl));
                                    downloadQueue.add(model);
                                }
                            } else {
                                InstaDownloadFragment.this.photoUrl = jsonModel.getItems().get(i).getImage_versions2().getCandidates().get(0).getUrl();
                                File file = new File(InstaDownloadFragment.this.downloadPath, imageFileName(InstaDownloadFragment.this.photoUrl));
                                if (!file.exists()) {
                                    DownloadModel model = new DownloadModel();
                                    model.setPath(photoUrl);
                                    model.setType("photo");
                                    model.setName(imageFileName(photoUrl));
                                    downloadQueue.add(model);
                                }
                            }
                        }
                    }

                    // videoUrl holds the last video seen across all items. Either way the post is
                    // already downloaded only when no item was queued.
                    if (!videoUrl.equals("")) {
                        if (!downloadQueue.isEmpty()) {
                            loadingAnimation.setVisibility(View.GONE);

                            if (hasNetworkConnection()) {
                                MultiDownloadTask downloadTask = new MultiDownloadTask();
                                String[] params = new String[3];
                                params[0] = videoUrl;
                                params[1] = InstaDownloadFragment.this.downloadPath;
                                params[2] = videoFileName(videoUrl);
                                downloadTask.execute(params);
                                videoUrl = "";
                            } else {
                                Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loadingAnimation.setVisibility(View.GONE);
                            if (!AppSettings.downloadDone) {
                                AppSettings.downloadDone = true;
                                videoUrl = "";
                                Toast.makeText(InstaDownloadFragment.this.context, "Already downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (downloadQueue.isEmpty()) {
                        loadingAnimation.setVisibility(View.GONE);
                        if (!AppSettings.downloadDone) {
                            AppSettings.downloadDone = true;
                            photoUrl = "";
                            Toast.makeText(InstaDownloadFragment.this.context, "Already downloaded", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loadingAnimation.setVisibility(View.GONE);
                        if (InstaDownloadFragment.this.hasNetworkConnection()) {
                            // More than one queued file needs MultiDownloadTask, since
                            // FileDownloadTask saves only downloadQueue.get(0). Example: a
                            // two-photo carousel with neither file on disk queues 2 items and
                            // takes this branch; a single missing photo goes to FileDownloadTask.
                            if (downloadQueue.size() > 1) {
                                MultiDownloadTask downloadTask = new MultiDownloadTask();
                                String[] params = new String[3];
                                params[0] = photoUrl;
                                params[1] = InstaDownloadFragment.this.downloadPath;
                                params[2] = videoFileName(videoUrl);
                                downloadTask.execute(params);
                            } else {
                                FileDownloadTask downloadTask = new FileDownloadTask();
                                String[] params = new String[3];
                                params[0] = photoUrl;
                                params[1] = InstaDownloadFragment.this.downloadPath;
                                params[2] = imageFileName(photoUrl);
                                downloadTask.execute(params);
                            }
                            photoUrl = "";
                        } else {
                            Toast.makeText(InstaDownloadFragment.this.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception fallbackError) {
                    fallbackError.printStackTrace();
                }
                // Runs whether or not the fallback succeeded; a fallback failure is only logged,
                // so the user gets no message for it.
                loadingAnimation.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        // Request failure. Without a stored Instagram login it saves the link under "link" and
        // opens the login sheet; with a login it shows the alert with its OK button instead.
        @Override
        public void onError(Throwable th) {
            try {
                loadingAnimation.setVisibility(View.GONE);
                if (!SessionPrefs.getInstance(InstaDownloadFragment.this.context).prefs.getBoolean("IsInstaLogin", false)) {
                    if (InstaDownloadFragment.this.lastLink.equals("")) {
                        InstaDownloadFragment.this.lastLink = InstaDownloadFragment.this.linkInput.getText().toString().trim();
                        InstaDownloadFragment.this.prefsEditor.putString("link", InstaDownloadFragment.this.linkInput.getText().toString());
                        InstaDownloadFragment.this.prefsEditor.apply();
                        InstaDownloadFragment.this.loginDialog.show();
                    } else if (!InstaDownloadFragment.this.lastLink.equals(InstaDownloadFragment.this.linkInput.getText().toString())) {
                        InstaDownloadFragment.this.lastLink = InstaDownloadFragment.this.linkInput.getText().toString().trim();
                        InstaDownloadFragment.this.prefsEditor.putString("link", InstaDownloadFragment.this.linkInput.getText().toString());
                        InstaDownloadFragment.this.prefsEditor.apply();
                        InstaDownloadFragment.this.loginDialog.show();
                    }
                } else {
                    InstaDownloadFragment.this.showAlert("There is an issue with this URL, please try a different URL.", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            th.printStackTrace();
        }
    };

    /**
     * Observer for apiClient.fetchStories; keeps only tray entries that carry a user and shows
     * them in the horizontal userList.
     */
    public final DisposableObserver<StoryModel> storyCallback = new DisposableObserver<StoryModel>() {
        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onNext(StoryModel storyModel) {
            try {
                ArrayList<TrayModel> trayList = new ArrayList<>();
                for (int i = 0; i < storyModel.getTray().size(); i++) {
                    if (storyModel.getTray().get(i).getUser() != null) {
                        trayList.add(storyModel.getTray().get(i));
                    }
                }
                userList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                try {
                    // An empty filtered list leaves userList with whatever adapter it already had,
                    // though the list is still made visible.
                    if (trayList.size() != 0) {
                        storyAdapter = new TrayAdapter(context, trayList, new UserStoriesFetchListener(InstaDownloadFragment.this));
                        userList.setAdapter(storyAdapter);
                        storyAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            progressBar.setVisibility(View.GONE);
            th.printStackTrace();
        }
    };

    /**
     * Observer for full reel details; shows the reel_feed items in the three-column storiesList
     * and shows noDataText when the feed is empty.
     */
    public final DisposableObserver<FullDetailModel> reelCallback = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onNext(FullDetailModel fullDetailModel) {
            storiesList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            try {
                // A null reel_feed or item list throws here and is caught, so the previous adapter
                // and noDataText state stay as they were.
                if (fullDetailModel.getReel_feed().getItems().size() != 0) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
                reelAdapter = new InstagramSaverAdapter(context, fullDetailModel.getReel_feed().getItems());
                storiesList.setAdapter(reelAdapter);
                reelAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            progressBar.setVisibility(View.GONE);
            th.printStackTrace();
        }
    };

    /**
     * Asks apiClient for the story trays with a cookie header of the form "ds_user_id=<id>;
     * sessionid=<id>" built from SessionPrefs, where a missing id becomes an empty string. When
     * offline it shows the no-internet dialog instead; storyCallback hides progressBar again.
     */
    public final void loadStories() {
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the same check as
            // hasNetworkConnection, done inline inside the try.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // With no apiClient nothing is requested and progressBar is never shown.
                if (apiClient != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    apiClient.fetchStories(storyCallback, "ds_user_id=" + SessionPrefs.getInstance(context).prefs.getString("user_id", "") + "; sessionid=" + SessionPrefs.getInstance(context).prefs.getString("session_id", ""));
                }
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startDownload() {
        try {
            // The folder is created here as well as in onCreateView, so a folder removed in the
            // meantime exists again before any file is written.
            if (!saveFolder.exists()) {
                saveFolder.mkdirs();
            }
            // Parsed before the network check, so a malformed link fails even when offline.
            String host = new URL(linkInput.getText().toString()).getHost();
            if (hasNetworkConnection()) {
                if (linkInput.getText().toString().contains("/stories/")) {
                    prefsEditor.putString("link", linkInput.getText().toString());
                    prefsEditor.apply();
                } else {
                    if (host.equals("www.instagram.com")) {
                        loadingAnimation.setVisibility(View.VISIBLE);
                        fetchPostJson(linkInput.getText().toString());
                        return;
                    } else if (host.equals("instagram.com")) {
                        InstaDownloadFragment.this.bareDomain = true;
                        loadingAnimation.setVisibility(View.VISIBLE);
                        fetchPostJson(linkInput.getText().toString());
                        return;
                    }
                }
                showAlert("Please enter valid URL for download instagram posts or reels, try different URL.", false);

            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void fetchPostJson(String url) {
        String requestUrl = "";
        try {
            URI uri = new URI(url);
            // The five-argument URI constructor with a null query rebuilds the link without its
            // query string.
            requestUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
            requestUrl = "";
        }
        requestUrl += "?__a=1&__d=dis";

        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (apiClient != null) {
                    apiClient.fetchPost(
                            postCallback,
                            requestUrl,
                            "ds_user_id=" + SessionPrefs.getInstance(context).prefs.getString("user_id", "") + "; sessionid=" + SessionPrefs.getInstance(context).prefs.getString("session_id", "")
                    );
                }
            } else {
                loadingAnimation.setVisibility(View.GONE);
                showNoInternetDialog();
            }
        } catch (Exception e) {
            loadingAnimation.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, wires the click listeners and login sheet, starts the native ad load and,
     * when the login flag is set, loads the story trays. It reads prefs through context, so
     * onAttach must have run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        final View rootView = inflater.inflate(R.layout.postsaver_fastsaver_fragment_insta_video_download, viewGroup, false);
        prefs = context.getSharedPreferences("check_link", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        linkInput = rootView.findViewById(R.id.et_text);
        adCard = rootView.findViewById(R.id.cvadlay);
        userList = rootView.findViewById(R.id.RVUserList);
        loginSwitch = rootView.findViewById(R.id.SwitchLogin);
        loginIcon = rootView.findViewById(R.id.tvLogin);
        loginLayout = rootView.findViewById(R.id.lllogin);
        storiesList = rootView.findViewById(R.id.RVStories);
        storiesLabel = rootView.findViewById(R.id.tvViewStories);
        progressBar = rootView.findViewById(R.id.pr_loading_bar);

        this.fileNameText = rootView.findViewById(R.id.txtname);
        this.thumbnail = rootView.findViewById(R.id.img);
        previewCard = rootView.findViewById(R.id.dialog);
        this.previewCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.playIcon = rootView.findViewById(R.id.play);
        noDataText = rootView.findViewById(R.id.txt_nodata);

        loadingAnimation = rootView.findViewById(R.id.animationView);
        // Plays the "loading.json" Lottie animation; its visibility is toggled later to show that
        // a post request is in progress.
        loadingAnimation.setAnimation("loading.json");
        loadingAnimation.playAnimation();

        FragmentActivity activity = this.getActivity();
        // One InstaApiClient is shared through its static instance field; its static activity
        // field is replaced on each view creation so it refers to the current activity.
        if (InstaApiClient.instance == null) {
            InstaApiClient.instance = new InstaApiClient();
        }
        InstaApiClient.activity = activity;
        apiClient = InstaApiClient.instance;

        final ViewGroup adContainer = rootView.findViewById(R.id.adfrmlay);
        try {
            // Ad unit id from the RemoteConfig key "NATIVE1ADS", empty by default. Any failure
            // while building or loading the ad is logged, so the rest of the view is still set up.
            String nativeAdId = RemoteConfig.getString(getActivity(), "NATIVE1ADS", "");
            AdLoader.Builder builder = new AdLoader.Builder(context, nativeAdId);
            builder.forNativeAd(new NativeAdLoadedListener(this, adContainer));
            builder.withAdListener(new AdVisibilityListener(this)).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!this.saveFolder.exists()) {
            this.saveFolder.mkdirs();
        }
        clipBoardManager = (ClipboardManager) context.getSystemService("clipboard");

        previewCard.setOnClickListener(new OpenSavedClickListener(this));
        rootView.findViewById(R.id.shareimg).setOnClickListener(new ShareClickListener(this));
        rootView.findViewById(R.id.login_btn1).setOnClickListener(new UrlValidateClickListener(this));
        rootView.findViewById(R.id.tv_paste).setOnClickListener(new PasteUrlClickListener(this));
        // GridLayoutManager with one span, switched to horizontal: the story users form a single
        // row that scrolls sideways.
        LinearLayoutManager horizontalLayout = new GridLayoutManager(context, 1);
        userList.setLayoutManager(horizontalLayout);
        userList.setNestedScrollingEnabled(false);
        horizontalLayout.setOrientation(RecyclerView.HORIZONTAL);

        // The stored "IsInstaLogin" flag decides whether the stories section is shown and loaded
        // and which switch image appears.
        if (SessionPrefs.getInstance(context).prefs.getBoolean("IsInstaLogin", false)) {
            showStoriesSection();
            loadStories();
            loginSwitch.setImageResource(R.drawable.ic_toggle_button_on_01);
        } else {
            loginSwitch.setImageResource(R.drawable.ic_toggle_button_off_01);
        }
        loginIcon.setOnClickListener(new LoginClickListener(this));
        rootView.findViewById(R.id.RLLoginInstagram).setOnClickListener(new PrivateDownloadClickListener(this));
        // Three columns scrolling vertically for the reel items that reelCallback fills.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        storiesList.setLayoutManager(gridLayoutManager);
        storiesList.setNestedScrollingEnabled(false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Login sheet reused by onError; its Facebook button is hidden, so only the Instagram
        // login and info buttons are shown.
        loginView = View.inflate(context, R.layout.postsaver_fastsaver_dialog_logininsta, null);
        this.loginDialog = new BottomSheetDialog(context, R.style.BaseBottomSheetDialog);
        loginDialog.setContentView(this.loginView);
        loginView.findViewById(R.id.btn_loginFacebook).setVisibility(View.GONE);
        loginView.findViewById(R.id.btn_ppc).setOnClickListener(new OpenWebsiteListener(this));
        loginView.findViewById(R.id.btn_whylogin).setOnClickListener(new InstagramLoginInfoListener(this));
        loginView.findViewById(R.id.btn_logininsta).setOnClickListener(new LoginRedirectListener(this));


        // RemoteConfig "insta_top": 1 shows the top view, 0 hides it, and any other value keeps
        // the layout's own visibility.
        int instaTop = RemoteConfig.getInt(getActivity(), "insta_top", 0);

        if (instaTop == 1) {
            rootView.findViewById(R.id.top_viewss).setVisibility(View.VISIBLE);
        } else if (instaTop == 0) {
            rootView.findViewById(R.id.top_viewss).setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Disposing postCallback cancels its subscription, so a late post answer does not reach onNext
     * after the views are gone; the native ad, when set, is destroyed too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        this.postCallback.dispose();

        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    /**
     * Re-reads the clipboard service, runs ClipboardLinkChecker 200 ms later on the main thread,
     * and matches previewCard to whether the last saved file still exists. Example: if that file
     * was deleted while the app was in the background, the card is hidden on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        clipBoardManager = (ClipboardManager) context.getSystemService("clipboard");
        new Handler().postDelayed(new ClipboardLinkChecker(this), 200);
        try {
            if (!lastFilePath.equals("")) {
                if (new File(lastFilePath).exists()) {
                    previewCard.setVisibility(View.VISIBLE);
                } else {
                    previewCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a titleless dialog on a transparent background and shows it only when noInternetShown
     * is false, context is set and the activity is not finishing. The flag is set only after a
     * show, so a dialog skipped for a finishing activity leaves it false.
     */
    public void showNoInternetDialog() {
        try {
            if (!noInternetShown && context != null) {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.postsaver_fastsaver_dialog_nointernetconnection);
                dialog.findViewById(R.id.tryagain).setOnClickListener(new DismissIfConnectedListener(this, dialog));
                dialog.setOnDismissListener(new ResetNoInternetFlagListener(this));
                try {
                    // requireActivity throws once the fragment is detached; the inner catch keeps
                    // that from skipping the key listener below.
                    if (!requireActivity().isFinishing() && !dialog.isShowing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        noInternetShown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.setOnKeyListener(new BackKeyDismissListener(this, dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows message in a full-width, content-height dialog centered on screen. Both button
     * listeners are set whatever showLogin chooses, so only the visible button can be pressed.
     */
    public void showAlert(String message, boolean showLogin) {
        try {
            if (this.context != null) {
                Dialog dialog = new Dialog(this.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.postsaver_fastsaver_dialog_alert);
                // Copying the window's current attributes keeps its other settings while width,
                // height and gravity are overridden.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getWindow().setAttributes(layoutParams);
                // showLogin chooses which button is shown: true shows login and false shows OK.
                if (showLogin) {
                    dialog.findViewById(R.id.login).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.ok_btn).setVisibility(View.GONE);
                } else {
                    dialog.findViewById(R.id.ok_btn).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.login).setVisibility(View.GONE);
                }
                dialog.findViewById(R.id.login).setOnClickListener(new DialogLoginListener(this, dialog));
                ((TextView) dialog.findViewById(R.id.text1)).setText(message);
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissIfActiveListener(this, dialog));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // file name: last path segment of the url without its query
    public String imageFileName(String url) {
        // Example: "a/b/abc.jpg?x=1" is cut to "a/b/abc.jpg" and then to "abc.jpg"; a string with
        // no "/" gives an empty name.
        return StringUtils.substringAfterLast(StringUtils.substringBefore(url, "?"), "/");
    }

    /**
     * Same rule as imageFileName, used for video URLs: "a/b/clip.mp4?x=1" gives "clip.mp4", and
     * that ".mp4" later shows the play icon.
     */
    public String videoFileName(String url) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(url, "?"), "/");
    }

    /**
     * Handles request code 100 with RESULT_OK: the login flag is read again, and a set flag turns
     * the switch on, shows the stories section and loads the trays; otherwise the switch is shown
     * off. Other codes or results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (SessionPrefs.getInstance(context).prefs.getBoolean("IsInstaLogin", false)) {
                    loginSwitch.setImageDrawable(getResources().getDrawable(R.drawable.ic_toggle_button_on_01));
                    showStoriesSection();
                    loadStories();
                    return;
                }
                loginSwitch.setImageDrawable(getResources().getDrawable(R.drawable.ic_toggle_button_off_01));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the context that the other methods use; it is the first lifecycle call that supplies
     * one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * True only when an active network exists and reports itself connected. It has no try block,
     * so a null context throws to the caller.
     */
    public final boolean hasNetworkConnection() {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Used once a login exists: sets the label to the stories string and hides the login icon and
     * layout.
     */
    public void showStoriesSection() {
        storiesLabel.setText(context.getResources().getString(R.string.stories));
        loginIcon.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * Saves one file: the URL and name come from downloadQueue.get(0), and the strings passed to
     * execute are not read. doInBackground returns null on success or a message on failure, which
     * onPostExecute shows as a toast. An empty queue makes get(0) throw inside the try, so the
     * result is that exception's text and no file is written or deleted.
     */
    @SuppressLint("StaticFieldLeak")
    public class FileDownloadTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(final String... strings) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // FirebasePerfUrlConnection.instrument wraps the connection so Firebase
                // Performance Monitoring records the request; otherwise the connection is used as
                // usual.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(downloadQueue.get(0).getPath()).openConnection());
                connection.connect();

                // only a 200 response gets saved
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                } else {
                    // this will be useful to display download percentage
                    int contentLength = connection.getContentLength();


                    inputStream = connection.getInputStream();

                    //To write data to the desired folder
                    fileOutputStream = new FileOutputStream(downloadPath + downloadQueue.get(0).getName(), false);


                    // Copies in 4096-byte chunks; read returns -1 at the end of the body.
                    byte[] data = new byte[4096];
                    long total = 0;

                    int count;
                    while ((count = inputStream.read(data)) != -1) {

                        //If the user wants to cancel downloading then,this task is cancelled
                        if (isCancelled()) {
                            inputStream.close();
                            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so
                            // this null return never reaches the success path.
                            return null;
                        }

                        total += count;
                        // Percent is bytes so far times 100 divided by the length, computed in
                        // long so large files do not overflow. Example: 2048 of 8192 bytes gives
                        // 25. An unknown length (-1) publishes nothing, so the bar stays at 0.
                        if (contentLength > 0) // for when the file size is known

                            publishProgress((int) (total * 100 / contentLength));//Update the percentage for download


                        fileOutputStream.write(data, 0, count);
                    }

                }
            } catch (Exception e) {
                // A failed download leaves no partial file to be taken as saved later.
                if (fileOutputStream != null) {
                    new File(downloadPath + downloadQueue.get(0).getName()).delete();
                }
                return e.toString();
            } finally {
                // Streams are closed even after an early return; a close failure is ignored so
                // that disconnect still runs.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Only reached after the whole body was written. The early returns for a non-200
            // response, a cancel or an exception leave lastSaveDir and lastFileName unchanged, and
            // a failure's message skips the preview below.
            lastSaveDir = downloadPath;
            lastFileName = downloadQueue.get(0).getName();
            return null;
        }


        /**
         * Shows a non-cancelable horizontal progress dialog before the background work; its
         * default maximum of 100 matches the percentages sent from doInBackground.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Updating progress bar
         */
        @Override
        public void onProgressUpdate(Integer... progress) {
            progressDialog.setProgress(progress[0]);
        }

        /**
         * Runs on the main thread after doInBackground: clears the queue and both URL fields,
         * dismisses the dialog and sets AppSettings.downloadDone, then stops with a toast when
         * error is non-null. On success it asks the media scanner to index the file and fills
         * previewCard.
         */
        @Override
        public void onPostExecute(String error) {
            try {
                if (downloadQueue.size() != 0) {
                    downloadQueue.clear();
                    photoUrl = "";
                    videoUrl = "";
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            // Set on failure too; while it stays true, onNext's "Already downloaded" toasts do not
            // appear.
            AppSettings.downloadDone = true;
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // MEDIA_SCANNER_SCAN_FILE with the file's Uri lets gallery apps see the new file.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(lastSaveDir + lastFileName))));


                if (!lastFileName.equals("")) {
                    previewCard.setVisibility(View.VISIBLE);
                    lastFilePath = lastSaveDir + lastFileName;

                    // The link and clipboard are cleared only when the file is really on disk, so
                    // a missing file leaves the link in place for another attempt.
                    if (new File(lastFilePath).exists()) {
                        linkInput.setText("");
                        clipBoardManager.setText("");
                    }
                    if (!TextUtils.isEmpty(lastFilePath)) {
                        Glide.with(context).load(lastFilePath).into(thumbnail);
                    }
                    fileNameText.setText(lastFileName);

                    // A name containing ".mp4" shows the play icon over the thumbnail; any other
                    // name hides it.
                    if (lastFileName.contains(".mp4")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }

                } else {
                    previewCard.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Saves every queued item in order into downloadPath and does not read the strings passed to
     * execute. It keeps going past a failed item and returns the message of the last failure, or
     * null when every item succeeded.
     */
    public class MultiDownloadTask extends AsyncTask<String, Integer, String> {

        public ProgressDialog progressDialog;
        /**
         * Stream and connection fields are reused for each item and closed in the loop's finally
         * block.
         */
        public InputStream inputStream;
        public OutputStream outputStream;
        public HttpURLConnection connection;


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            this.progressDialog = new ProgressDialog(InstaDownloadFragment.this.context);
            this.progressDialog.setMessage("Downloading, Please Wait...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCanceledOnTouchOutside(false);
            // The bar counts files: its maximum is the queue size, and doInBackground publishes
            // the index of the file being read. Example: with 3 items the bar moves through 0, 1
            // and 2 of 3.
            this.progressDialog.setMax(downloadQueue.size());
            this.progressDialog.setCancelable(false);
            try {
                // getActivity is null once the fragment is detached; the NullPointerException is
                // caught and the dialog is simply not shown.
                if (!InstaDownloadFragment.this.getActivity().isFinishing()) {
                    this.progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            String error = null;
            try {
                int i = 0;
                // Walks the whole queue in order. A non-200 response or exception keeps its message
                // for the user and goes on with the next item.
                while (i < downloadQueue.size()) {
                    try {
                        // Each item gets its own instrumented connection; a non-200 code records
                        // the message, moves to the next index and still passes through finally.
                        this.connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(downloadQueue.get(i).getPath()).openConnection());
                        this.connection.connect();
                        if (this.connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            error = "Server returned HTTP " + this.connection.getResponseCode() + " " + this.connection.getResponseMessage();
                            i++;
                            continue;
                        }
                        /*this will be useful to display download percentage
                        might be -1: server did not report the length*/
                        int contentLength = this.connection.getContentLength();
                        this.inputStream = this.connection.getInputStream();
                        this.outputStream = new FileOutputStream(InstaDownloadFragment.this.downloadPath + downloadQueue.get(i).getName(), false);
                        byte[] buffer = new byte[4096];
                        int count;
                        while ((count = this.inputStream.read(buffer)) != -1) {
                            if (isCancelled()) {
                                this.inputStream.close();
                                return null;
                            }
                            // Progress is published only when the length is known, and its value
                            // is the item index, not a byte count.
                            if (contentLength > 0) {
                                publishProgress(i);
                            }
                            this.outputStream.write(buffer, 0, count);
                        }
                    } catch (Exception e) {
                        // A failed item leaves no partial file to be taken as saved later.
                        new File(InstaDownloadFragment.this.downloadPath + downloadQueue.get(i).getName()).delete();
                        error = e.toString();
                        i++;
                        continue;
                    } finally {
                        try {
                            if (this.outputStream != null) {
                                this.outputStream.close();
                            }
                            if (this.inputStream != null) {
                                this.inputStream.close();
                            }
                        } catch (IOException e) {
                        }
                        if (this.connection != null) {
                            this.connection.disconnect();
                        }
                    }
                    // Reached only after an item is fully written, so these end up naming the last
                    // file that succeeded. Example: item A saved and item B answering 404 leave
                    // lastFileName as A's name and error as "Server returned HTTP 404 " followed
                    // by the server's message.
                    lastSaveDir = downloadPath;
                    lastFileName = downloadQueue.get(i).getName();
                    i++;
                }
                return error;
            } catch (Exception e) {
                // Reached only by an exception outside the per-item try, such as from
                // downloadQueue.get(i) after it; the last error recorded so far is returned.
                return error;
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            this.progressDialog.setProgress(progress[0]);
        }

        /**
         * Unlike FileDownloadTask, an error toast does not stop the preview: a file saved before
         * or after a failure is still scanned and shown. The queue and URL fields are cleared and
         * AppSettings.downloadDone is set first.
         */
        @Override
        public void onPostExecute(String error) {
            if (downloadQueue.size() != 0) {
                downloadQueue.clear();
                photoUrl = "";
                videoUrl = "";
            }
            AppSettings.downloadDone = true;
            try {
                // The dialog is dismissed only while the activity is not finishing; a null
                // activity throws, and that is ignored.
                if (!InstaDownloadFragment.this.getActivity().isFinishing() && this.progressDialog != null && this.progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
            try {
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(lastSaveDir + lastFileName))));
                if (!lastFileName.equals("")) {
                    previewCard.setVisibility(View.VISIBLE);
                    lastFilePath = lastSaveDir + lastFileName;

                    if (new File(lastFilePath).exists()) {
                        linkInput.setText("");
                        clipBoardManager.setText("");
                    }
                    if (context != null && !TextUtils.isEmpty(lastFilePath)) {
                        Glide.with(context).load(lastFilePath).into(thumbnail);
                    }
                    fileNameText.setText(lastFileName);
                    if (lastFileName.contains(".mp4")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }
                } else {
                    previewCard.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
