/*
 * Runs once the storage permission is granted. It makes sure a fixed folder under the public
 * Downloads directory exists, then starts an ImageDownloadTask that saves the current user's
 * profile picture there. The file name joins the username, "_I_", a timestamp and ".jpg".
 */
package app.handler;

import android.os.Environment;

import app.download.ImageDownloadTask;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SaveImageListener implements com.github.florent37.runtimepermission.callbacks.AcceptedCallback {
    public final Saver_ActivityDpImageShow activity;

    @Override
    public final void onAccepted(com.github.florent37.runtimepermission.PermissionResult request) {
        File downloadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "All Video Downloader/DP Downloader/");
        // The prints only log the outcome; even if mkdirs fails, the download still starts with
        // the same path.
        if (downloadFolder.exists()) {
            System.out.println("Folder exits already");
        } else if (downloadFolder.mkdirs()) {
            System.out.println("Folder create");
        } else {
            System.out.println("Folder create failed?");
        }
        // The timestamp uses a US-locale English month abbreviation and a 12-hour clock without an
        // AM/PM marker.
        new ImageDownloadTask(activity, downloadFolder.toString(), activity.user.getUsername() + "_I_" + new SimpleDateFormat("yyyy_MMM_dd_hh_mm_ss", Locale.US).format(Calendar.getInstance().getTime()) + ".jpg").execute(new String[]{activity.user.getProfile_pic_url()});
    }

    public SaveImageListener(Saver_ActivityDpImageShow activity) {
        this.activity = activity;
    }

}
