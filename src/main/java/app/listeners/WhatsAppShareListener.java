package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

import java.io.File;

/**
 * Click handler that sends the status on the current pager page straight to WhatsApp, pausing any
 * playing video first.
 */
public final class WhatsAppShareListener implements View.OnClickListener {
    public final Saver_ActivityWPImageViewed activity;

    public WhatsAppShareListener(Saver_ActivityWPImageViewed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Pausing before the share keeps the video from playing behind the WhatsApp screen.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
        }
        try {
            // Nothing to share when the activity is closing or the list is empty; the page index
            // below would otherwise fail.
            if (activity.isFinishing() ||
                    activity.statuses == null ||
                    activity.statuses.size() == 0) {
                return;
            }
            // Above API 29 a status is shared from the app's own download copy through the
            // FileProvider; a saved file, and any file on older versions, shares its own path via
            // getShareUri.
            if (Build.VERSION.SDK_INT > 29 && !new File(activity.statuses.get(activity.viewPager.getCurrentItem()).getFull_path()).exists()) {
                // Share the copy in the download folder, saving the status there first if needed
                String fileName = activity.statuses
                        .get(activity.viewPager.getCurrentItem())
                        .getFull_path()
                        .split("%")[activity.statuses
                                .get(activity.viewPager.getCurrentItem())
                                .getFull_path()
                                .split("%").length - 1];
                // The copy's file name is the text after the last "%" of the full path, so a path
                // "a%b%c.jpg" gives "c.jpg".
                if (new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/" + fileName).exists()) {
                    try {
                        File file = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/" + fileName);
                        // The authority must match the provider declared as the package name plus
                        // ".provider", or getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        if (uri == null) {
                            Toast.makeText(activity, "Fail to sharing", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // Grants the receiving app read access to the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        // Restricting the intent to the WhatsApp package makes startActivity throw
                        // when it is not installed, which the catch below reports as a failed share.
                        intent.setPackage("com.whatsapp");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Fail to sharing", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Saves the status into the download folder first so the same path built from
                    // fileName exists before sharing; the layouts switch to show it as downloaded. A
                    // failed save leaves nothing to share.
                    if (!activity.saveStatus(activity, activity.statuses
                            .get(activity.viewPager.getCurrentItem())
                            .getFull_path())) {
                        Toast.makeText(activity, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.deleteLayout.setVisibility(View.VISIBLE);
                    activity.downloadLayout.setVisibility(View.GONE);
                    try {
                        File file = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/" + fileName);
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        if (uri == null) {
                            Toast.makeText(activity, "Fail to sharing", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.setPackage("com.whatsapp");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Fail to sharing", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (new File(activity.statuses
                        .get(activity.viewPager.getCurrentItem())
                        .getFull_path()).exists()) {
                    // Share only when the original file still exists and a URI could be made;
                    // every other case falls through to the failure toast.
                    Uri uri = activity.getShareUri();
                    if (uri != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.setPackage("com.whatsapp");
                        activity.startActivity(intent);
                        return;
                    }
                }
                Toast.makeText(activity, "Fail to sharing", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any other failure ends up here; WhatsApp being absent for a status copy above Q is
            // reported by the inner catches.
            Toast.makeText(activity, "Can't find whatsapp, please download and try it again", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
