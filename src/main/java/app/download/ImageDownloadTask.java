/*
 * Downloads one image URL to a file on a background thread behind a blocking progress dialog. If
 * that fails, it hands the same URL to the system DownloadManager. The activity, directory and
 * file name are fixed at construction, and execute must receive the URL as the first element of a
 * String array. onPreExecute shows the dialog, doInBackground streams the bytes and publishes
 * percentages, and onProgressUpdate rewrites the dialog message. onPostExecute picks a media scan
 * or the DownloadManager fallback from the result string, then closes the dialog and finishes the
 * activity.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * As a raw AsyncTask, parameters, progress and result are all Object. The casts below fix their
 * runtime types: a String array in, an Integer array for progress and a String result.
 */
public class ImageDownloadTask extends AsyncTask {

    public final String saveDirectory;
    public final String fileName;
    public final String filePath;
    public String downloadUrl;
    public final SharedPreferences preferences;

    public final Saver_ActivityDpImageShow activity;
    public ProgressDialog progressDialog;

    public ImageDownloadTask(Saver_ActivityDpImageShow activity, String saveDirectory, String fileName) {
        this.activity = activity;
        // filePath is built once here and used for both the direct write and the media scan; the
        // fallback rebuilds the same path from its two parts.
        filePath = saveDirectory + File.separator + fileName;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.saveDirectory = saveDirectory;
        this.fileName = fileName;

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage(activity.getString(R.string.strPleaseWait));
        // Not cancelable, so the user cannot close it until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public Object doInBackground(Object[] args) {
        // An empty result means failure; onPostExecute treats any non-empty value as success.
        String result = "";
        downloadUrl = ((String[]) args)[0];

        try {
            URL url = new URL(downloadUrl);
            // This first connection only reads Content-Length and is then dropped; a second
            // connection performs the real GET. getContentLength returns -1 when the server sends
            // no length, which turns off progress reporting below.
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            HttpURLConnection http = (HttpURLConnection) connection;
            int contentLength = http.getContentLength();
            http.disconnect();
            connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            http = (HttpURLConnection) connection;
            http.setConnectTimeout(5000);
            http.setRequestMethod("GET");
            http.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            http.setRequestProperty("Accept-Language", "en-US,en");
            http.setRequestProperty("Charset", "UTF-8");
            // The User-Agent comes from the user_agent preference, with a fixed desktop browser
            // string as the default.
            http.setRequestProperty("User-Agent", this.preferences.getString("user_agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.9) Gecko"));
            http.setRequestProperty("Connection", "Keep-Alive");
            int responseCode = http.getResponseCode();
            // Any status other than 200 leaves the result empty, which sends onPostExecute to the
            // fallback.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // try-with-resources closes both streams even when a read or write throws. The
                // outer catch then swallows the error, leaving the result empty and possibly a
                // partial file at filePath.
                try (InputStream reader = http.getInputStream();
                     FileOutputStream writer = new FileOutputStream(this.filePath)) {
                    byte[] buffer = new byte[1024];
                    int totalRead = 0;
                    int read = 0;

                    while ((read = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, read);
                        totalRead += read;
                        // Progress is published only when the length is known. Example:
                        // contentLength 4000 and totalRead 1024 give 102400 / 4000 = 25. The
                        // product is an int, so it passes Integer.MAX_VALUE once totalRead exceeds
                        // 21,474,836 bytes.
                        if (contentLength > 0) {
                            int percentageComplete = (totalRead * 100) / contentLength;
                            this.publishProgress(new Integer[]{percentageComplete});
                        }
                    }
                }
                result = "ok";
            }
        } catch (Exception ignored) {

        }

        return result;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (!((String) result).equals("")) {
            try {
                File selectedFile = new File(this.filePath);
                // The scan makes the new file visible to media apps. Its failure is ignored, so
                // the success toast still shows.
                MediaScannerConnection.scanFile(activity,
                        new String[]{selectedFile.toString()}, null,
                        null);
            } catch (Exception e) {
            }
            Toast.makeText(activity, activity.getString(R.string.strImageDownloaded), Toast.LENGTH_LONG).show();
        } else {
            // direct download failed, hand the file over to the system download manager
            try {
                // Only spaces are percent-encoded before parsing; every other character is passed
                // as it is.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl.replaceAll(" ", "%20")));
                // Cookies the WebView cookie store holds for this URL are copied onto the request,
                // so the system download sends them too.
                String cookies = CookieManager.getInstance().getCookie(downloadUrl);
                request.addRequestHeader("cookie", cookies);
                request.setDescription("Downloading file...");
                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The destination is the same path the direct download wrote to.
                request.setDestinationUri(Uri.fromFile(new File(saveDirectory + File.separator + fileName)));
                DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                // getSystemService may return null. Then nothing is queued, but the toast below
                // still shows.
                if (manager != null) {
                    manager.enqueue(request);
                }
                Toast.makeText(activity, activity.getString(R.string.strImageDownloadedBar), Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after both branches, so the dialog closes and the activity finishes whether the
        // image was saved, queued or neither.
        progressDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onProgressUpdate(Object[] percentage) {
        super.onProgressUpdate(percentage);
        // Example message: the please-wait text, a space, then "25%".
        progressDialog.setMessage(activity.getString(R.string.strPleaseWait) + ' ' + ((Integer[]) percentage)[0] + '%');
    }

}
