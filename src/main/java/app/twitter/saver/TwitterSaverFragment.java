/*
 * Looks up a tweet by its status id through the Twitter SDK and saves its media into a fixed
 * folder on external storage, then shows a preview of the saved file. fetchTweetMedia fills the
 * shared mediaList with DownloadModel entries, either one video or GIF variant or the tweet's
 * photos. It then starts VideoDownloadTask for a single entry or PhotoDownloadTask for several.
 * The tasks stream each URL into saveFolder and record the last saved file in filePathPrefix and
 * fileName. On the main thread they then clear mediaList, empty the input and clipboard once the
 * file exists, and fill the preview views. mediaList must be filled before a task executes, and
 * onResume restores the preview from lastFilePath.
 */
package app.twitter.saver;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.brinonex.AppSettings;
import app.ads.NativeAdManager;
import app.config.RemoteConfig;
import org.apache.commons.lang3.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.DownloadModel;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class TwitterSaverFragment extends Fragment {
    /**
     * Starting index for the loops that walk the tweet's media and the download queue.
     */
    public static final int DEFAULT_INDEX = 0;
    public EditText urlInput;
    public LinearLayout resultLayout;
    public View rootView;
    public LottieAnimationView animationView;
    public ClipboardManager clipboardManager;
    public ProgressBar progressBar;
    /**
     * Queue of media for the next download task. It is filled in fetchTweetMedia's success
     * callback and read in doInBackground. It is emptied in onPostExecute, or at once when the
     * target file already exists.
     */
    public final ArrayList<DownloadModel> mediaList = new ArrayList<>();
    /**
     * Path of the last file a download task reported. While it is empty, onResume leaves the
     * preview's visibility unchanged.
     */
    public String lastFilePath = "";
    /**
     * Set together with fileName only after a file has been fully written, and joined with it to
     * form the saved path. Both are empty when nothing was saved.
     */
    public String filePathPrefix = "";
    public String fileName = "";
    public String tweetUrl = "";
    /**
     * The external storage root plus a fixed relative path. onCreateView creates it if it is
     * absent, and every download is written directly inside it.
     */
    public final File saveFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/VideoPostDownloader/Twitter_Saver");
    /**
     * Once true, showMessage still builds dialogs but no longer shows them. Nothing in this class
     * sets it back to false.
     */
    public boolean dialogShown = false;

    /**
     * tweetId is the status id, as parseTweetId returns it. fileBaseName is used only to name an
     * HLS download. The outcome is a started download task, a toast, or an alert.
     */
    public final void fetchTweetMedia(Long tweetId, String fileBaseName) {
        progressBar.setVisibility(View.VISIBLE);
        // The three nulls leave the request's optional query options unset. The result arrives in
        // success or failure below.
        TwitterCore.getInstance().getApiClient().getStatusesService().show(tweetId, null,
                null, null).enqueue(new Callback<Tweet>() {
                    @Override
                    public void failure(TwitterException exception) {
                        // Any API failure is reported with the connection message. isAdded guards
                        // getString, which needs the fragment to be attached.
                        animationView.setVisibility(View.GONE);
                        showMessage(isAdded() ? getString(R.string.check_internet_connection) : "", false);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(Result<Tweet> result) {
                        // Neither entity set has media, so the tweet has nothing to save.
                        if (result.data.extendedEntities == null && result.data.entities.media == null) {
                            animationView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            showMessage("Something went wrong with this URL.", false);
                            return;
                        }
                        if (result.data.extendedEntities != null) {
                            // Only the first media item's type picks the branch. A tweet whose
                            // first item is a video yields only that one video.
                            int mediaCount = result.data.extendedEntities.media.size();
                            if (mediaCount > 0) {
                                if (result.data.extendedEntities.media.get(0).type.equals("video") || result.data.extendedEntities.media.get(0).type.equals("animated_gif")) {
                                    String videoFileName = fileBaseName + ".mp4";
                                    // The first variant's URL picks the handling. A URL without
                                    // "video" returns here with no message and nothing queued.
                                    String url = result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url;
                                    if (!url.contains("video")) {
                                        return;
                                    }
                                    if (url.contains(".mp4")) {
                                        try {
                                            if (result.data.extendedEntities.media.get(0).videoInfo.variants.get(0) != null) {
                                                String videoMp4Url = result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url;
                                                DownloadModel downloadModel =
                                                        new DownloadModel();
                                                downloadModel.setPath(videoMp4Url);
                                                // The name is the last path segment before any
                                                // query. For example,
                                                // ".../vid/720x1280/abc.mp4?tag=12" gives "abc.mp4".
                                                downloadModel.setName(StringUtils.substringBefore(StringUtils.substringAfterLast(videoMp4Url, "/"), "?"));
                                                downloadModel.setType("video");
                                                mediaList.add(downloadModel);
                                                animationView.setVisibility(View.GONE);
                                                // The same name as the queued file, so an existing
                                                // copy blocks the download and the queue is emptied
                                                // again.
                                                String filePath = saveFolder + "/" + StringUtils.substringBefore(StringUtils.substringAfterLast(videoMp4Url, "/"), "?");
                                                File file = new File(filePath);
                                                if (!file.exists()) {
                                                    new VideoDownloadTask().execute();
                                                } else {
                                                    mediaList.clear();
                                                    Toast.makeText(requireActivity(), "Already downloaded", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } catch (IndexOutOfBoundsException e) {
                                            animationView.setVisibility(View.GONE);
                                        }
                                    } else if (url.contains(".m3u8")) {
                                        // For HLS links, the second variant is used, and the file
                                        // is named from fileBaseName plus ".mp4" rather than from
                                        // the URL. No existence check is made, so an existing file
                                        // is overwritten. With no second variant nothing is queued.
                                        if (result.data.extendedEntities.media.get(0).videoInfo.variants.size() > 1 && result.data.extendedEntities.media.get(0).videoInfo.variants.get(1) != null) {
                                            String videoM3u8Url = result.data.extendedEntities.media.get(0).videoInfo.variants.get(1).url;
                                            DownloadModel videoModel = new DownloadModel();
                                            videoModel.setPath(videoM3u8Url);
                                            videoModel.setName(videoFileName);
                                            videoModel.setType("video");
                                            mediaList.add(videoModel);
                                            animationView.setVisibility(View.GONE);
                                            new VideoDownloadTask().execute();
                                        }
                                    }
                                    // Ends the video branch so that the unsupported message below
                                    // is skipped, even when nothing was queued.
                                    return;
                                } else if (result.data.extendedEntities.media.get(0).type.equals("photo")) {
                                    // Walks every media item and queues its https URL under its
                                    // last path segment. For example, a tweet with three photos
                                    // gives three entries.
                                    int photoIndex = DEFAULT_INDEX;
                                    String lastPhotoUrl = null;
                                    while (mediaCount > photoIndex) {
                                        try {
                                            if (result.data.extendedEntities.media.get(photoIndex).mediaUrlHttps != null) {
                                                String photoUrl = result.data.extendedEntities.media.get(photoIndex).mediaUrlHttps;
                                                lastPhotoUrl = photoUrl;
                                                DownloadModel photoDownloadModel =
                                                        new DownloadModel();
                                                photoDownloadModel.setPath(photoUrl);
                                                photoDownloadModel.setName(StringUtils.substringAfterLast(photoUrl, "/"));
                                                photoDownloadModel.setType("photo");
                                                mediaList.add(photoDownloadModel);
                                                animationView.setVisibility(View.GONE);
                                                photoIndex++;
                                            }
                                        } catch (IndexOutOfBoundsException e) {
                                            animationView.setVisibility(View.GONE);
                                        }
                                    }

                                    // lastPhotoUrl holds the URL of the last photo added. Only
                                    // that file's presence decides whether the batch is skipped as
                                    // already downloaded.
                                    String localPhotoPath = saveFolder + "/" + StringUtils.substringAfterLast(lastPhotoUrl, "/");
                                    File photoFile = new File(localPhotoPath);
                                    if (!photoFile.exists()) {
                                        // With more than one entry the photo task downloads them
                                        // all. A single photo goes through VideoDownloadTask,
                                        // which downloads only mediaList.get(0).
                                        if (mediaList.size() > 1) {
                                            new PhotoDownloadTask().execute();
                                        } else {
                                            new VideoDownloadTask().execute();
                                        }
                                    } else {
                                        mediaList.clear();
                                        Toast.makeText(requireActivity(), "Already downloaded", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    animationView.setVisibility(View.GONE);
                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                                animationView.setVisibility(View.GONE);
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            animationView.setVisibility(View.GONE);
                        }
                        // Reached for an unknown first media type, for an empty extended media
                        // list, and when only the plain entities carry media.
                        showMessage(isAdded() ? getString(R.string.not_supported) : "", false);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The save folder is created before any download can write into it. The result of mkdirs
        // is not checked.
        rootView = inflater.inflate(R.layout.postsaver_fastsaver_fragment_twitter, container, false);
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        animationView = rootView.findViewById(R.id.animationView);
        // The loading animation plays until a fetch callback or a download task hides it.
        animationView.setAnimation("loading.json");
        animationView.playAnimation();

        CardView bannerContainer = rootView.findViewById(R.id.cvadlay);
        resultLayout = rootView.findViewById(R.id.dialog);
        urlInput = rootView.findViewById(R.id.et_text);
        // Click handlers are attached here; their behaviour lives in the listener classes.
        rootView.findViewById(R.id.shareimg).setOnClickListener(new ShareClickListener(this));

        Context context = requireActivity().getApplicationContext();
        DefaultLogger logger = new DefaultLogger(Log.DEBUG);
        TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        TwitterConfig twitterSdkConfig = new TwitterConfig.Builder(context)
                .logger(logger)
                .twitterAuthConfig(authConfig)
                .debug(true)
                .build();
        // The SDK is initialised with debug logging each time the view is created, before
        // TwitterCore is used in fetchTweetMedia.
        Twitter.initialize(twitterSdkConfig);
        Intent intent = requireActivity().getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if ("android.intent.action.SEND".equals(action) && type != null && "text/plain".equals(type)) {
            String sharedUrl = intent.getStringExtra("android.intent.extra.TEXT");
            if (sharedUrl != null) {
                try {
                    if (sharedUrl.split("\\ ").length > 1) {
                        urlInput.setText(sharedUrl.split("\\ ")[4]);
                    } else {
                        urlInput.setText(sharedUrl.split("\\ ")[0]);
                    }
                } catch (Exception e) {
                }
            }
        }
        // fetchTweetMedia shows and hides this bar.
        progressBar = new ProgressBar(requireActivity());
        rootView.findViewById(R.id.btn_paste).setOnClickListener(new ClipPasteClickListener(this));
        rootView.findViewById(R.id.btn_download).setOnClickListener(new SearchClickListener(this));
        rootView.findViewById(R.id.dialog).setOnClickListener(new PreviewClickListener(this));

        // A remote config value of 1 shows the top view and 0 hides it. Any other value leaves the
        // layout's own visibility.
        int twitterTop = RemoteConfig.getInt(getActivity(), "twitter_top", 0);
        if (twitterTop == 1) {
            rootView.findViewById(R.id.top_viewss).setVisibility(View.VISIBLE);
        } else if (twitterTop == 0) {
            rootView.findViewById(R.id.top_viewss).setVisibility(View.GONE);
        }

        // The bottom native ad is requested only when the stored Twitter_Banner_on value is 1,
        // with 0 as the default.
        int bannerOn = requireActivity().getSharedPreferences("PREF_PROFILE", Context.MODE_PRIVATE).getInt("Twitter_Banner_on", 0);
        if (bannerOn == 1) {
            NativeAdManager.getInstance().showBottomAd(requireActivity(), rootView.findViewById(R.id.bottom_native));
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on each resume because both download tasks clear the clipboard through it. The
        // auto-fetch runnable runs 200 ms later on this thread's looper.
        clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        new Handler().postDelayed(new ClipboardAutoFetchRunnable(this), 200L);
        try {
            // The preview stays shown only while the last saved file still exists on disk.
            if (!lastFilePath.equals("")) {
                File lastFile = new File(lastFilePath);
                if (lastFile.exists()) {
                    rootView.findViewById(R.id.dialog).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.dialog).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hasLogin shows the login button in place of the OK button. Any exception while building the
     * dialog is printed and swallowed.
     */
    public void showMessage(String message, boolean hasLogin) {
        try {
            Dialog alertDialog = new Dialog(requireActivity());
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.postsaver_fastsaver_dialog_alert);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(alertDialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().setAttributes(params);
            if (hasLogin) {
                alertDialog.findViewById(R.id.login).setVisibility(View.VISIBLE);
                alertDialog.findViewById(R.id.ok_btn).setVisibility(View.GONE);
            } else {
                alertDialog.findViewById(R.id.ok_btn).setVisibility(View.VISIBLE);
                alertDialog.findViewById(R.id.login).setVisibility(View.GONE);
            }
            ((TextView) alertDialog.findViewById(R.id.text1)).setText(message);
            alertDialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogCloseClickListener(alertDialog));
            // The dialog is shown only while dialogShown is false, and showing it sets the flag.
            if (!alertDialog.isShowing() && !dialogShown) {
                alertDialog.show();
                dialogShown = true;
            }
            // The dismiss listener is attached after show, and it is attached whether or not the
            // dialog was shown.
            alertDialog.setOnDismissListener(new DialogDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDefaultError() {
        showMessage("Something went wrong with this URL.", false);
    }

    // The status id is the sixth path segment, before any query string.
    public final Long parseTweetId(String url) {
        try {
            return Long.parseLong(url.split("\\/")[5].split("\\?")[0]);
        } catch (Exception e) {
            // Too few segments or a non-numeric id land here. The error is shown and null is
            // returned, so callers must check before fetching.
            showDefaultError();
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @SuppressLint("StaticFieldLeak")
    public class VideoDownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Created and shown in onPreExecute, and dismissed and cleared in onPostExecute.
         */
        public ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // Emptied first, so that a failed download leaves no earlier file named as its result.
            filePathPrefix = "";
            fileName = "";
            try {
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;
                try {
                    URL videoUrl = new URL(mediaList.get(0).getPath());
                    // The connection is wrapped so that Firebase Performance Monitoring records
                    // the request.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(videoUrl.openConnection());
                    connection.connect();
                    // On a non-200 response the error text is returned, and onPostExecute shows it.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                    }
                    // -1 when the server sends no length. No progress is published in that case,
                    // and the dialog stays at zero.
                    int fileLength = connection.getContentLength();
                    input = connection.getInputStream();
                    // false truncates any existing file of that name.
                    output = new FileOutputStream(saveFolder + "/" + mediaList.get(0).getName(), false);
                    byte[] data = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        if (isCancelled()) {
                            input.close();
                            // A cancel returns before filePathPrefix is set, so onPostExecute sees
                            // an empty path.
                            return null;
                        }
                        total += count;
                        if (fileLength > 0) {
                            // Percent done, with total held as a long so that total*100 cannot
                            // overflow. For example, 2048000 of 4096000 bytes gives 50.
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                } catch (Exception e) {
                    // A download cut short leaves no partial file for the "Already downloaded" check.
                    if (output != null)
                        new File(saveFolder + "/" + mediaList.get(0).getName()).delete();
                    return e.toString();
                } finally {
                    // Runs on every exit, including the early returns, so both streams and the
                    // connection are released.
                    try {
                        if (output != null)
                            output.close();

                        if (input != null)
                            input.close();
                    } catch (IOException ignored) {
                    }
                    if (connection != null)
                        connection.disconnect();

                }
                // Reached only after the whole body was copied. It names the file that
                // onPostExecute scans and previews.
                filePathPrefix = saveFolder + "/";
                fileName = mediaList.get(0).getName();
            } catch (Exception e) {
                try {
                    // Dismisses the dialog for exceptions that escape the inner block.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                } finally {
                    progressDialog = null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A non-null result is error text from doInBackground.
            if (result != null) {
                showMessage(result, false);
            }
            try {
                // The input and clipboard are cleared only when the file exists, so a failed
                // download keeps the URL for a retry.
                File savedFile = new File(filePathPrefix + fileName);
                if (savedFile.exists()) {
                    urlInput.setText("");
                    clipboardManager.setText("");
                }
                // Emptied so that the next fetch starts from an empty queue.
                if (mediaList.size() != 0) {
                    mediaList.clear();
                }
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                } finally {
                    progressDialog = null;
                }
            } catch (Exception e) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                } finally {
                    progressDialog = null;
                }
            }
            // Set on every outcome, success or failure.
            AppSettings.downloadsUpdated = true;
            try {
                // Asks the media scanner to index the saved file. The broadcast is sent even when
                // the path is empty after a failure.
                requireActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePathPrefix + fileName))));
                // Updated on every outcome, so after a failure it is empty and onResume leaves the
                // preview as it is.
                lastFilePath = filePathPrefix + fileName;
                File validationFile = new File(lastFilePath);
                if (validationFile.exists()) {
                    urlInput.setText("");
                    clipboardManager.setText("");
                }
                // The preview appears only when a file was saved. The play icon marks names
                // containing ".mp4".
                if (!fileName.equals("")) {
                    resultLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(filePathPrefix + fileName)) {
                        Glide
                                .with(TwitterSaverFragment.this)
                                .load(filePathPrefix + fileName)
                                .into((ImageView) rootView.findViewById(R.id.img));
                    }
                    ((TextView) rootView.findViewById(R.id.txtname)).setText(fileName);
                    if (fileName.contains(".mp4")) {
                        rootView.findViewById(R.id.play).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.play).setVisibility(View.GONE);
                    }
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                } finally {
                    progressDialog = null;
                }
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Applied only while the dialog is showing. Values run from 0 to 100, matching the
            // dialog's default maximum.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * Downloads each queued entry in order into saveFolder and stops at the first error. Progress
     * counts files rather than bytes.
     */
    public class PhotoDownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Held as fields so that the finally block can close whatever the current iteration
         * opened.
         */
        public InputStream inputStream;
        public OutputStream outputStream;
        public HttpURLConnection connection;
        public ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            int index = DEFAULT_INDEX;
            // Emptied first, so that a failed download leaves no earlier file named as its result.
            filePathPrefix = "";
            fileName = "";
            try {
                // The size is read from the shared queue on each pass.
                while (index < mediaList.size()) {
                    // Reset so that the catch deletes only a file opened in this iteration.
                    outputStream = null;
                    try {
                        URL photoUrl = new URL(mediaList.get(index).getPath());
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(photoUrl.openConnection());
                        connection.connect();
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            // The error text is returned, and onPostExecute shows it.
                            return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                        }
                        int fileLength = connection.getContentLength();
                        inputStream = connection.getInputStream();
                        // false truncates any existing file of that name.
                        outputStream = new FileOutputStream(saveFolder + "/" + mediaList.get(index).getName(), false);
                        byte[] data = new byte[4096];
                        int count;
                        while ((count = inputStream.read(data)) != -1) {
                            if (isCancelled()) {
                                inputStream.close();
                                return null;
                            }
                            if (fileLength > 0)
                                publishProgress(index);
                            outputStream.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        // A download cut short leaves no partial file for the "Already downloaded"
                        // check.
                        if (outputStream != null)
                            new File(saveFolder + "/" + mediaList.get(index).getName()).delete();
                        return e.toString();
                    } finally {
                        try {
                            if (outputStream != null)
                                outputStream.close();

                            if (inputStream != null)
                                inputStream.close();

                        } catch (IOException ignored) {
                        }
                        if (connection != null)
                            connection.disconnect();
                    }
                    // Set after each file, so the last file wins. For three photos, fileName ends
                    // as the third one's name and is used for the preview.
                    filePathPrefix = saveFolder + "/";
                    fileName = mediaList.get(index).getName();
                    index++;
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                showMessage(result, false);
            }
            // Emptied so that the next fetch starts from an empty queue.
            if (mediaList.size() != 0) {
                mediaList.clear();
            }
            AppSettings.downloadsUpdated = true;
            animationView.setVisibility(View.GONE);
            try {
                // The dialog is dismissed only while the activity is not finishing.
                if (!getActivity().isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
            }
            try {
                // Asks the media scanner to index the last saved file.
                requireActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePathPrefix + fileName))));
                File file = new File(filePathPrefix + fileName);
                // The input and clipboard are cleared only when the last file exists, so a failed
                // batch keeps the URL.
                if (file.exists()) {
                    urlInput.setText("");
                    clipboardManager.setText("");
                }
                if (!fileName.equals("")) {
                    resultLayout.setVisibility(View.VISIBLE);
                    // Set only when a file was saved, so after a failed batch the earlier preview
                    // path is kept.
                    lastFilePath = filePathPrefix + fileName;
                    if (!TextUtils.isEmpty(lastFilePath)) {
                        Glide
                                .with(requireActivity())
                                .load(lastFilePath)
                                .into((ImageView) rootView.findViewById(R.id.img));
                    }
                    ((TextView) rootView.findViewById(R.id.txtname)).setText(fileName);
                    // The play icon marks names containing ".mp4".
                    if (fileName.contains(".mp4")) {
                        rootView.findViewById(R.id.play).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.play).setVisibility(View.GONE);
                    }
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Moves the bar to the index of the file now downloading.
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            // The maximum is the number of queued files, matching the index-based progress.
            progressDialog.setMax(mediaList.size());
            progressDialog.setCancelable(false);
            try {
                // The dialog is shown only while the activity is not finishing.
                if (!getActivity().isFinishing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
