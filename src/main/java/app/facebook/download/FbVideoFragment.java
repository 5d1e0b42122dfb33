/*
 * A screen for downloading Facebook posts: the user gives a post link, a background task fetches
 * the page and pulls out SD and HD video links or a preview image, and the chosen file is saved
 * into one fixed Download subfolder. fetchPost checks the input and the network, then starts
 * FetchPostTask. Its onPostExecute opens the quality dialog for videos, calls downloadFile for
 * images, or shows the login sheet or an alert. downloadFile's callbacks fill the preview card and
 * clear the link, and several fields carry state between these steps. A login switch and story
 * lists, fed by StoryDownloadManager and EventBus events, share the same screen.
 */
package app.facebook.download;

import android.app.Dialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.RemoteConfig;
import app.brinonex.AppSettings;
import app.saver.core.PageFetcher;
import app.brinonex.PrefsHelper;
import app.brinonex.StoryDownloadManager;

import app.hashtag.callbacks.StoryAdapterHost;
import app.saver.ui.FacebookSaverAdapter;
import app.saver.ui.FbStoryAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.EventDataModel;
import com.meldelio.postdownloader.saver_model.FbStoryModel;
import com.meldelio.postdownloader.saver_model.StoryResModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * The fragment is passed to FbStoryAdapter as its StoryAdapterHost, and it is the EventBus
 * subscriber for story lists and logout events.
 */
public class FbVideoFragment extends Fragment implements StoryAdapterHost {
    /**
     * Fallback for the "fb_top" remote value; with 0 the top view is hidden.
     */
    public static final int defaultValue = 0;

    /**
     * onDestroy releases this ad when it is not null.
     */
    public NativeAd nativeAd;
    /**
     * The private "rate" preferences; linkPrefsEditor writes the "link" key into them when a
     * logged-out fetch finds no media.
     */
    public SharedPreferences ratePrefs;
    /**
     * Set in onAttach, so it is null before attachment; onCreateView, the dialogs and the download
     * callbacks all read it.
     */
    public Context context;
    /**
     * Full path of the last finished download, empty until one completes; onResume shows the
     * preview card only while that file still exists.
     */
    public String savedFilePath = "";
    /**
     * Last link rejected as not a Facebook link, kept so the same link does not raise the alert
     * twice in a row.
     */
    public String lastUrl = "";
    /**
     * Link whose image download is running; both download callbacks reset it to "", which lets the
     * same link be fetched again.
     */
    public String lastImageUrl = "";
    /**
     * Ends with a slash so a file name can be appended directly; it names the same folder as
     * downloadDir and the folder downloadFile builds.
     */
    public final String downloadDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Facebook/";
    public TextView progressText;
    /**
     * Set once the no-internet dialog is actually shown; while true, showNoInternetDialog does
     * nothing.
     */
    public boolean noInternetShown = false;
    public ClipboardManager clipboardManager;
    public CardView previewCard;
    public String pendingText = "";
    public EditText urlField;
    public LottieAnimationView loadingAnimation;
    public TextView nameText;
    public ImageView thumbnailView;
    public ImageView playIcon;
    public SharedPreferences.Editor linkPrefsEditor;
    /**
     * The download callbacks dismiss it only when it is set and still showing.
     */
    public Dialog progressDialog;
    public RoundCornerProgressBar downloadProgress;
    /**
     * The same folder without the trailing slash; onCreateView and fetchPost create it when it is
     * missing.
     */
    public final File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Facebook");

    @Override
    public void onAttach(@NonNull Context context) {
        // The context is stored before onCreateView runs, because every helper and system service
        // there is built from it.
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to its
        // container.
        View rootView = layoutInflater.inflate(R.layout.postsaver_fastsaver_fragment_fb_video_downlaod, viewGroup, false);

        // This register call is paired with unregister in onDestroy; a view made again before
        // onDestroy finds the fragment still registered. onComplete receives story lists only
        // while the fragment is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ratePrefs = requireActivity().getSharedPreferences("rate", Context.MODE_PRIVATE);
        // One editor is kept for the fragment's life and reused by FetchPostTask.
        linkPrefsEditor = ratePrefs.edit();

        storyStore = new PrefsHelper(context);
        pageFetcher = new PageFetcher(context);
        // The loader gets a FragmentHolder wrapping this fragment rather than the fragment itself.
        storyLoader = new StoryDownloadManager(context, new FragmentHolder(this));

        loginSwitch = rootView.findViewById(R.id.SwitchLoginfb);
        storyLayout = rootView.findViewById(R.id.storyll);
        noDataText = rootView.findViewById(R.id.txt_nodata);
        loadingBar = rootView.findViewById(R.id.pr_loading_bar);
        storyList = rootView.findViewById(R.id.RVStoryList);
        // Stories scroll in a single horizontal row, and the adapter calls back into this fragment
        // as its host.
        storyList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        storyAdapter = new FbStoryAdapter(context, this);
        storyList.setAdapter(storyAdapter);

        userStoryList = rootView.findViewById(R.id.RVUserStories);
        userStoryList.setVisibility(View.GONE);

        // With the flag false, onComplete leaves the two-column grid hidden and does not fill it.
        showingUserStories = false;

        userStoryList.setLayoutManager(new GridLayoutManager(context, 2));
        urlField = rootView.findViewById(R.id.et_text);

        thumbnailView = rootView.findViewById(R.id.img);
        playIcon = rootView.findViewById(R.id.play);
        nameText = rootView.findViewById(R.id.txtname);
        previewCard = rootView.findViewById(R.id.dialog);
        // The preview card is drawn in a software layer instead of with hardware acceleration.
        previewCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        loadingAnimation = rootView.findViewById(R.id.animationView);
        // The animation is loaded from the "loading.json" asset; FetchPostTask shows it while a
        // page is fetched and hides it afterwards.
        loadingAnimation.setAnimation("loading.json");
        loadingAnimation.playAnimation();

        // The switch and the story row mirror the stored login state; onActivityResult repeats
        // this check and onLogout resets both.
        if (storyStore.isLoggedIn()) {
            loginSwitch.setChecked(true);
            storyLayout.setVisibility(View.VISIBLE);
        } else {
            loginSwitch.setChecked(false);
            storyLayout.setVisibility(View.GONE);
        }

        // Stories are refreshed on every view creation, so the row is refilled whenever this
        // screen's view is built again.
        storyLoader.refreshStories(true);

        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Each listener keeps a reference to this fragment and acts on its fields when clicked.
        previewCard.setOnClickListener(new OpenFileListener(this));
        rootView.findViewById(R.id.shareimg).setOnClickListener(new FbShareClickListener(this));
        rootView.findViewById(R.id.login_btn1).setOnClickListener(new UrlSubmitListener(this));
        rootView.findViewById(R.id.tv_paste).setOnClickListener(new LinkPasteListener(this));
        rootView.findViewById(R.id.btn_loginFB).setOnClickListener(new PrivateDownloadListener(this));

        // A remote value of 1 shows the top view and 0 hides it; any other value leaves the
        // layout's own visibility.
        int fbTop = RemoteConfig.getInt(getContext(), "fb_top", defaultValue);
        if (fbTop == 1) {
            rootView.findViewById(R.id.top_viewss).setVisibility(View.VISIBLE);
        } else if (fbTop == 0) {
            rootView.findViewById(R.id.top_viewss).setVisibility(View.GONE);
        }

        ViewGroup adContainer = rootView.findViewById(R.id.adfrmlay);

        try {

            // The ad unit id comes from remote config with "" as default; any exception while
            // building or loading the ad is printed, and the view is still returned.
            String nativeAdId = RemoteConfig.getString(context, "NATIVE1ADS", "");

            AdLoader.Builder builder = new AdLoader.Builder(context, nativeAdId);

            builder.forNativeAd(new FbNativeAdLoadedListener(this, adContainer));

            AdLoader adLoader = builder.withAdListener(new NoOpAdListener(this)).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here ends onComplete and onLogout deliveries; the isRegistered check in
        // onCreateView keeps a second view from registering twice.
        EventBus.getDefault().unregister(this);

        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard service is looked up again on every resume, replacing the one stored in
        // onCreateView.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // A Handler made here uses the main looper, so the clipboard check runs on the UI thread
        // 200 ms after resume.
        new Handler().postDelayed(new ClipboardCheckTask(this), 200L);
        try {
            // When no download has finished, savedFilePath is "" and the card keeps whatever
            // visibility it already has.
            if (!savedFilePath.equals("")) {
                File file = new File(savedFilePath);
                if (file.exists()) {
                    previewCard.setVisibility(View.VISIBLE);
                } else {
                    previewCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only results with request code 100 reload the login state, restart the story loader
            // and push the stored stories into the adapter.
            if (requestCode == 100) {
                if (storyStore.isLoggedIn()) {
                    loginSwitch.setChecked(true);
                    storyLayout.setVisibility(View.VISIBLE);
                } else {
                    loginSwitch.setChecked(false);
                    storyLayout.setVisibility(View.GONE);
                }
                storyLoader.refreshStories(true);
                // The field is replaced with the stored list, and the adapter is given that same
                // list.
                stories = storyStore.loadStories();
                storyAdapter.updateStories(stories);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Switch loginSwitch;
    public LinearLayout storyLayout;
    public List<FbStoryModel> stories = new ArrayList<>();

    public PageFetcher pageFetcher;
    public PrefsHelper storyStore;
    public StoryDownloadManager storyLoader;
    public FbStoryAdapter storyAdapter;
    public RecyclerView storyList;
    public RecyclerView userStoryList;
    public TextView noDataText;
    /**
     * Decides whether onComplete fills the user-story grid; onCreateView sets it false.
     */
    public boolean showingUserStories;
    public ProgressBar loadingBar;

    /**
     * ThreadMode.MAIN delivers the list on the UI thread even when it is posted from a background
     * thread, so the views can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComplete(ArrayList<StoryResModel> userStories) {
        if (showingUserStories) {
            userStoryList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            try {
                // An empty list still gets a new adapter, and the "no data" text is shown above
                // the empty grid.
                if (userStories.size() != 0) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
                // A new adapter is built for each delivered list instead of updating the old one.
                FacebookSaverAdapter adapter = new FacebookSaverAdapter(context, userStories);
                userStoryList.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            storyStore.loadStories();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(EventDataModel event) {
        // StoryDownloadManager posts "logout" when Facebook answers with its login page: the
        // stored session has expired, so the screen goes back to its logged-out state.
        if ("logout".equals(event.data)) {
            storyStore.putPref("login", "false");
            loginSwitch.setChecked(false);
            storyLayout.setVisibility(View.GONE);
        }
    }


    public void showNoInternetDialog() {
        try {
            // A null context means the fragment is not attached, so no dialog is built.
            if (!noInternetShown && context != null) {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.postsaver_fastsaver_dialog_nointernetconnection);
                dialog.findViewById(R.id.tryagain).setOnClickListener(new DismissAfterRefreshListener(this, dialog));
                dialog.setOnDismissListener(new DialogDismissListener(this));
                try {
                    // The flag is set only after a real show, so if the activity is finishing or
                    // show throws, a later call tries again.
                    if (!requireActivity().isFinishing() && !dialog.isShowing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        noInternetShown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The key listener is attached after the show attempt and gets the same dialog, so
                // it can close it.
                dialog.setOnKeyListener(new DialogKeyDismissListener(this, dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new dialog is built on every call, so two quick calls put two alerts on screen.
     */
    public void showAlert(String message) {
        try {
            Dialog errorDialog = new Dialog(requireActivity());
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            errorDialog.setContentView(R.layout.postsaver_fastsaver_dialog_alert);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current window attributes first keeps their other values while only
            // width, height and gravity change.
            layoutParams.copyFrom(errorDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;

            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            errorDialog.getWindow().setAttributes(layoutParams);

            TextView alertMessage = errorDialog.findViewById(R.id.text1);

            alertMessage.setText(message);
            errorDialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissClickListener(errorDialog));

            if (!errorDialog.isShowing()) {
                errorDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw AsyncTask ignores its parameters and reads urlField itself; it returns its results
     * through the five fields below, which onPostExecute reads on the UI thread.
     */
    public class FetchPostTask extends AsyncTask {

        public String sdUrl;
        public String hdUrl;
        public String sdSize;
        public String hdSize;
        public String imageUrl;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            loadingAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                String pageUrl = FbVideoFragment.this.urlField.getText().toString().trim().replace("https://m.", "https://www.").replace("https://mbasic.", "https://www.");

                String docStr;
                try {
                    // The page is fetched on a separate single-thread executor, and get() blocks
                    // this background task until the document arrives. The executor is shut down
                    // at once, so its thread ends with the fetch. On any failure docStr stays
                    // null, each parsing block below throws and falls back to empty values.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Future<Document> page = executor.submit(pageFetcher.new DocumentTask(pageUrl));
                    executor.shutdown();
                    docStr = page.get().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    docStr = null;
                }

                // Video links are read from the playable_url entries embedded in the page
                try {
                    // The URL value is the text between `playable_url":"` and the next quote; a page
                    // without that entry (or with null there) gives null, which throws below.
                    String sdUrlTemp = StringUtils.substringBetween(docStr, "playable_url\":\"", "\"");

                    sdUrl = sdUrlTemp.replaceAll("\\\\/", "/").replaceAll("\\\\u0025", "%");

                    // getFileSize opens a network connection, which is allowed here because
                    // doInBackground runs off the UI thread.
                    sdSize = getFileSize(sdUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    sdUrl = "";
                    sdSize = "";
                }

                try {
                    // The same for `playable_url_quality_hd":"`: no HD entry gives null and so "".
                    String hdUrlTemp = StringUtils.substringBetween(docStr, "playable_url_quality_hd\":\"", "\"");

                    hdUrl = hdUrlTemp.replaceAll("\\\\/", "/").replaceAll("\\\\u0025", "%");

                    // A failed HD lookup is not logged; the empty values later hide the HD card.
                    hdSize = getFileSize(hdUrl);
                } catch (Exception e) {
                    hdUrl = "";
                    hdSize = "";
                }

                // The generic Facebook icon means the post has no preview image
                try {
                    Document page = Jsoup.parse(docStr);
                    // The last og:image tag wins; with none, last() returns null and the catch
                    // sets imageUrl to "". A generic icon leaves imageUrl null, which
                    // onPostExecute treats like "".
                    if (!page.select("meta[property=\"og:image\"]").last().attr("content").equals("https://www.facebook.com/images/fb_icon_325x325.png")) {
                        imageUrl = page.select("meta[property=\"og:image\"]").last().attr("content");
                    }

                } catch (Exception e) {
                    imageUrl = "";
                    e.printStackTrace();
                }


            } catch (Exception e) {
                // ignored
            }
            // The result object is unused; onPostExecute relies only on the fields.
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            loadingAnimation.setVisibility(View.GONE);

            // A video link in either quality takes precedence over any preview image.
            if (sdUrl.contains(".mp4") || hdUrl.contains(".mp4")) {

                FbVideoFragment.this.openVideoDownloadDialog(sdSize, sdUrl, hdSize, hdUrl);

            } else if (imageUrl == null || imageUrl.equals("")) {

                // Only a logged-out user is offered the login sheet; a logged-in user is told the
                // link failed.
                if (FbVideoFragment.this.storyStore.isLoggedIn()) {
                    FbVideoFragment.this.showAlert("There is issue with this url please try different url.");
                } else {
                    // The link is saved under "link" before the login sheet opens.
                    linkPrefsEditor.putString("link", urlField.getText().toString());
                    linkPrefsEditor.apply();
                    // The sheet layout is shared: its Instagram button is hidden and its Facebook
                    // button shown, with three listeners that get the sheet so they can close it.
                    View sheetView = View.inflate(requireActivity(), R.layout.postsaver_fastsaver_dialog_logininsta, null);
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity(), 0);
                    TextView infoText = sheetView.findViewById(R.id.txt1);
                    TextView noteText = sheetView.findViewById(R.id.txt2);
                    TextView detailText = sheetView.findViewById(R.id.txt3);
                    infoText.setText(getResources().getString(R.string.loginfb_info));
                    noteText.setText(getResources().getString(R.string.loginfb_note));
                    detailText.setText(getResources().getString(R.string.loginfb_infotxt));

                    sheetView.findViewById(R.id.btn_logininsta).setVisibility(View.GONE);
                    sheetView.findViewById(R.id.btn_loginFacebook).setVisibility(View.VISIBLE);

                    sheetView.findViewById(R.id.btn_ppc).setOnClickListener(new SiteLinkClickListener(FbVideoFragment.this, bottomSheetDialog));
                    sheetView.findViewById(R.id.btn_whylogin).setOnClickListener(new LoginInfoDialogListener(FbVideoFragment.this, bottomSheetDialog));
                    sheetView.findViewById(R.id.btn_loginFacebook).setOnClickListener(new OpenLoginClickListener(FbVideoFragment.this, bottomSheetDialog));

                    bottomSheetDialog.setContentView(sheetView);
                    bottomSheetDialog.show();
                }

            } else {
                // Only .jpg and .png images are saved; any other image link ends the task without
                // a message.
                if (imageUrl.contains(".jpg") || imageUrl.contains(".png")) {
                    String fileLink = imageUrl.replaceAll("%3A", ":");
                    String fileLink2 = fileLink.replaceAll("%2F", "/");
                    String fileLink3 = fileLink2.replaceAll("%3F", "?");
                    String fileLink4 = fileLink3.replaceAll("%3D", "=");
                    String fileName = StringUtils.substringAfterLast(StringUtils.substringBefore(fileLink4.replaceAll("%26", "&"), "?"), "/");

                    loadingAnimation.setVisibility(View.GONE);

                    // An existing file with that name is not fetched again.
                    File file = new File(downloadDirPath + fileName);
                    if (!file.exists()) {
                        // This stops the same pasted link from starting a second image download
                        // while the first is still running; its end clears lastImageUrl.
                        if (!lastImageUrl.equals("") && lastImageUrl.equals(urlField.getText().toString().trim())) {
                            return;
                        }
                        lastImageUrl = urlField.getText().toString().trim();

                        downloadFile(imageUrl, fileName, "Image");

                    } else if (!AppSettings.toastShown) {
                        AppSettings.toastShown = true;
                        Toast.makeText(FbVideoFragment.this.requireActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap; its close button or the card
     * listeners must dismiss it. A quality's card is made visible only when its URL is non-empty.
     */
    private void openVideoDownloadDialog(String sdSize, String sdUrl, String hdSize, String hdUrl) {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.postsaver_fastsaver_dialog_videodown);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogListener(dialog));

        CardView hdCard = dialog.findViewById(R.id.btn_hddownload);
        CardView sdCard = dialog.findViewById(R.id.btn_sddownload);
        String hdFileName = "";
        String sdFileName;
        if (!Objects.equals(sdUrl, "")) {
            sdCard.setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.txt_sddetails)).setText(sdSize);

            // Glide is given the video URL itself as the image source, and the placeholder shows
            // until a frame loads.
            Glide.with(this.context.getApplicationContext()).asDrawable().load(Uri.parse(sdUrl)).placeholder(R.drawable.postsaver_fastsaver_placeholder).into((ImageView) dialog.findViewById(R.id.img_sd));


            // Names from fb.watch links are kept as they are; for other links the percent escapes
            // in the name are decoded.
            if (this.urlField.getText().toString().contains("fb.watch")) {
                sdFileName = getFileName(sdUrl);
            } else {
                String fileName = getFileName(sdUrl);
                sdFileName = fileName.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
            }

            ((TextView) dialog.findViewById(R.id.txt_hdtitle)).setText(sdFileName);


        } else {
            sdFileName = "";
        }
        if (!Objects.equals(hdUrl, "")) {
            hdCard.setVisibility(View.VISIBLE);

            ((TextView) dialog.findViewById(R.id.txt_hddetails)).setText(hdSize);

            Glide.with(this.context.getApplicationContext()).asDrawable().load(Uri.parse(hdUrl)).placeholder(R.drawable.postsaver_fastsaver_placeholder).into((ImageView) dialog.findViewById(R.id.img_Hd));

            if (this.urlField.getText().toString().contains("fb.watch")) {
                hdFileName = getFileName(hdUrl);
            } else {
                String fileName = getFileName(hdUrl);
                hdFileName = fileName.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
            }

            ((TextView) dialog.findViewById(R.id.txt_sdtitle)).setText(hdFileName);

        }
        // The SD card downloads sdUrl under the name sdFileName, and the HD card below downloads
        // hdUrl under hdFileName. If a quality has no URL, its name is "".
        sdCard.setOnClickListener(new VideoDownloadListener(this, sdFileName, sdUrl, dialog));

        hdCard.setOnClickListener(new DownloadVideoListener(this, hdFileName, hdUrl, dialog));
        dialog.show();
    }

    public final boolean isNetworkAvailable() {
        // With no active network getActiveNetworkInfo returns null, which counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * An empty field returns silently; a text that is not a URL makes new URL throw, and the outer
     * catch only prints it. Hosts with "facebook.com" or "fb.watch" start the fetch, and any other
     * host raises the invalid-URL alert.
     */
    public final void fetchPost() {
        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }

            if (urlField.getText().toString().trim().equals("")) {
                return;
            }
            String host = new URL(urlField.getText().toString()).getHost();
            if (!isNetworkAvailable()) {
                showNoInternetDialog();
            } else if (!host.contains("facebook.com") && !host.contains("fb.watch")) {
                try {
                    if (lastUrl.equals("")) {
                        lastUrl = urlField.getText().toString().trim();
                        if (requireActivity().isFinishing()) {
                            return;
                        }
                    } else if (lastUrl.equals(urlField.getText().toString())) {
                        return;
                    } else {
                        lastUrl = urlField.getText().toString().trim();
                        if (requireActivity().isFinishing()) {
                            return;
                        }
                    }
                    showAlert("Please enter valid URL for download facebook posts, try different URL.");
                } catch (Exception unused) {
                }
            } else {
                loadingAnimation.setVisibility(View.VISIBLE);
                // The link passed to execute is ignored; the task reads urlField again on its own
                // thread.
                new FetchPostTask().execute(urlField.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getFileName(String fileURL) {
        try {
            return new File(new URL(fileURL).getPath()).getName() + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }


    /**
     * The connection is opened only to read Content-Length, and pageFetcher.formatSize turns that
     * number into text. Any IOException, including an empty or malformed URL, gives "Unknown".
     */
    public String getFileSize(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.connect();

            return this.pageFetcher.formatSize(connection.getContentLength());
        } catch (IOException e) {
            e.printStackTrace();
            return "Unknown";
        }
    }

    /**
     * The type picks the folder and deletes any older file with the same name, so a new download
     * replaces it. A "Video" URL without ".mp4" or an unknown type leaves the directory null.
     */
    public void downloadFile(String fileUrl, String fileName, String type) {
        String downloadDirectory = null;
        File downloadDirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Facebook/");

        if (type.equalsIgnoreCase("Video")) {
            if (fileUrl.contains(".mp4")) {
                if (!downloadDirFile.exists()) {
                    downloadDirFile.mkdir();
                }
                downloadDirectory = downloadDirFile.getAbsolutePath();
                File deleteFile = new File(downloadDirectory, fileName);
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
            }
        } else if (type.equalsIgnoreCase("Audio")) {
            if (!downloadDirFile.exists()) {
                downloadDirFile.mkdir();
            }
            downloadDirectory = downloadDirFile.getAbsolutePath();
            File deleteFile = new File(downloadDirectory, fileName);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        } else if (type.equalsIgnoreCase("Image")) {
            if (!downloadDirFile.exists()) {
                downloadDirFile.mkdir();
            }
            downloadDirectory = downloadDirFile.getAbsolutePath();
            File deleteFile = new File(downloadDirectory, fileName);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        }


        // The request is built and then given its start, pause and progress listeners before
        // start() begins the transfer.
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(fileUrl, downloadDirectory, fileName);

        DownloadRequest downloadRequest = requestBuilder.build();

        downloadRequest.setOnStartOrResumeListener(new ProgressDialogStartListener(this));
        downloadRequest.setOnPauseListener(PauseCallback.instance);

        downloadRequest.setOnProgressListener(new ProgressListener(this));
        downloadRequest.start(new OnDownloadListener() {

            @Override
            public void onError(com.downloader.Error downloadError) {
                // The dialog is dismissed only while the fragment is attached and its activity is
                // alive; clearing lastImageUrl lets the same link be tried again.
                Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();

                if (isAdded() && !requireActivity().isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                lastImageUrl = "";
            }

            @Override
            public void onDownloadComplete() {
                // The media-scanner broadcast adds the new file to the device's media index so
                // galleries can list it.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(downloadDirPath + fileName))));

                previewCard.setVisibility(View.VISIBLE);
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                lastImageUrl = "";
                nameText.setText(new File(fileName).getName());
                savedFilePath = downloadDirPath + fileName;
                // The link is cleared from both the field and the clipboard only once the file is
                // on disk.
                if (new File(savedFilePath).exists()) {
                    urlField.setText("");
                    clipboardManager.setText("");
                }
                try {
                    if (context != null) {
                        // Names containing ".mp3" get a headphone placeholder in case the
                        // thumbnail cannot be drawn.
                        if (!savedFilePath.contains(".mp3")) {
                            Glide.with(context).load(savedFilePath).into(thumbnailView);

                        } else {
                            Glide.with(context).load(savedFilePath).placeholder(R.drawable.postsaver_fastsaver_headphone).into(thumbnailView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The play icon marks video files only, decided from ".mp4" in the name.
                playIcon.setVisibility(new File(fileName).getName().contains(".mp4") ? View.VISIBLE : View.GONE);
            }
        });
    }
}
