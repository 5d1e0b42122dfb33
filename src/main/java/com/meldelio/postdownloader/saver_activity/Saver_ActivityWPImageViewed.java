/*
 * Shows a swipeable full-screen viewer over a list of status media, with one ImageViewFragment per
 * item that gets the item's path as "url". On creation the list is taken from one of two adapters'
 * static lists, chosen by the "SAVED" extra. The "del" extra and the existence of a same-named
 * copy in the fixed download folder decide whether the delete or the save controls show. Click and
 * page-change handling live in listener classes that receive this activity and work through its
 * public fields, the static instance, saveStatus, shareStatus, the copy methods and formatTime. A
 * video overlay sits above the pager; back closes it before finishing, and resume restarts
 * playback while it is visible.
 */
package com.meldelio.postdownloader.saver_activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.brinonex.AppSettings;
import app.hashtag.callbacks.MediaViewerHost;
import app.facebook.download.ImageViewFragment;
import app.listeners.DeleteImageListener;
import app.listeners.ShareStatusListener;
import app.listeners.PlayPauseListener;
import app.listeners.WhatsAppShareListener;
import app.listeners.WpImageBackClickListener;
import app.listeners.WpImagePageChangeListener;
import app.listeners.WpImageSaveClickListener;
import app.saver.ui.FragmentListAdapter;
import app.saver.ui.SavedMediaAdapter;
import app.saver.ui.WhatsAppPicturesAdapter;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.StatusModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class Saver_ActivityWPImageViewed extends AppCompatActivity implements MediaViewerHost {


    /**
     * Assigned the adapter's list itself, not a copy, so this activity and that adapter share one
     * list object; it stays this empty list when the chosen source is null or empty.
     */
    public ArrayList<StatusModel> statuses = new ArrayList<>();



    public VideoView videoView;

    /**
     * Index of the page to open first, from the "pos" extra; it also indexes statuses.
     */
    public int position;
    /**
     * Raw "del" extra: "del" selects delete mode, any other non-null value selects save mode, and
     * null leaves the layout's own visibilities.
     */
    public String mode;
    public TextView nameText;
    public LinearLayout deleteLayout;
    public LinearLayout downloadLayout;
    public LinearLayout viewDownloadLayout;
    /**
     * Picks the source list: true reads SavedMediaAdapter.statuses, false reads
     * WhatsAppPicturesAdapter.statuses.
     */
    public boolean saved;
    public LinearLayout videoLayout;
    public ViewPager viewPager;

    /**
     * Set on every onCreate, so it refers to the most recently created viewer.
     */
    public static Saver_ActivityWPImageViewed instance;

    public TextView currentTimeText;
    public int lastPosition;
    public int durationMs;
    public ImageView pauseButton;
    public SeekBar seekBar;
    public LinearLayout seekLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_wp_image_view);
        instance = this;
        ProgressBar progressBar = findViewById(R.id.progressBar);
        downloadLayout = findViewById(R.id.download);
        viewDownloadLayout = findViewById(R.id.view_download);
        nameText = findViewById(R.id.txtname);
        deleteLayout = findViewById(R.id.delete);
        videoView = findViewById(R.id.videoview);
        videoLayout = findViewById(R.id.llvideo);
        seekLayout = findViewById(R.id.llseek);
        seekBar = findViewById(R.id.seekbar);
        currentTimeText = findViewById(R.id.current);
        pauseButton = findViewById(R.id.pause);
        try {
            position = getIntent().getIntExtra("pos", 0);
            saved = getIntent().getBooleanExtra("SAVED", false);
            mode = getIntent().getStringExtra("del");
            if (mode != null) {
                if (mode.equals("del")) {
                    deleteLayout.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.GONE);
                } else {
                    deleteLayout.setVisibility(View.GONE);
                    downloadLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (saved) {
                if (SavedMediaAdapter.statuses != null && SavedMediaAdapter.statuses.size() != 0)
                    statuses = SavedMediaAdapter.statuses;
            } else {
                if (WhatsAppPicturesAdapter.statuses != null && WhatsAppPicturesAdapter.statuses.size() != 0)
                    statuses = WhatsAppPicturesAdapter.statuses;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


         deleteLayout.setOnClickListener(new DeleteImageListener(this));
        findViewById(R.id.back).setOnClickListener(new WpImageBackClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareStatusListener(this));
        pauseButton.setOnClickListener(new PlayPauseListener(this));
        downloadLayout.setOnClickListener(new WpImageSaveClickListener(this));
        findViewById(R.id.re_post).setOnClickListener(new WhatsAppShareListener(this));


        viewPager = findViewById(R.id.viewpager);
        // Fragments are added in list order, so a pager index is also an index into statuses,
        // which getShareUri and the name lookup below rely on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (statuses != null && statuses.size() != 0) {
            for (int i = 0; i < statuses.size(); i++) {
                Fragment imageViewFragment = new ImageViewFragment();
                fragments.add(imageViewFragment);
                Bundle bundle = new Bundle();
                        bundle.putString("url", statuses.get(i).getFull_path());
                imageViewFragment.setArguments(bundle);
            }
        }
        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListAdapter);
        // ViewPager clamps an out-of-range position to the page range, so getCurrentItem below
        // stays a valid index when the list is non-empty.
        viewPager.setCurrentItem(position);
        if (statuses != null && statuses.size() != 0) {
            // Skipped, like the extras above, when the "del" extra is absent.
            if (mode != null && !mode.equals("") && !mode.equals("")) {
                if (mode.equals("del")) {
                    // In delete mode the name is the plain file name of the path.
                    File file = new File(statuses.get(viewPager.getCurrentItem()).getFull_path());
                    nameText.setText(file.getName());
                    // Whichever control the mode chose earlier, a copy with this name in the
                    // download folder forces delete and its absence forces save.
                    if (new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/", file.getName()).exists()) {
                        deleteLayout.setVisibility(View.VISIBLE);
                        downloadLayout.setVisibility(View.GONE);
                    } else {
                        deleteLayout.setVisibility(View.GONE);
                        downloadLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In save mode the name is the last "%"-separated segment, e.g.
                    // "a%b%photo.jpg" gives "photo.jpg"; a path with no "%" is used whole.
                    String path = statuses.get(viewPager.getCurrentItem()).getFull_path();
                    String[] pathArray = path.split("%");
                    String fileName = pathArray[pathArray.length - 1];
                    nameText.setText(fileName);
                    if (new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/", fileName).exists()) {
                        deleteLayout.setVisibility(View.VISIBLE);
                        downloadLayout.setVisibility(View.GONE);
                    } else {
                        deleteLayout.setVisibility(View.GONE);
                        downloadLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Attached after the first page is set, so that initial setCurrentItem does not notify it.
        viewPager.setOnPageChangeListener(new WpImagePageChangeListener(this));
    }



    /**
     * Reads statusPath as a URI through the content resolver and writes it into the download
     * folder under its last "%" segment, e.g. "x%y%IMG1.jpg" becomes folder + "IMG1.jpg". Returns
     * true when the input is exhausted and false on an IOException.
     */
    public boolean saveStatus(Context context, String statusPath) {
        String folderPath;
        // The mkdirs result is not checked; if the folder is still missing, opening the output
        // throws and the method returns false.
        if (!new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/").exists()) {
            new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/").mkdirs();
        }
        folderPath = "/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/";


        String[] pathArray = statusPath.split("%");

        String fileName = pathArray[pathArray.length - 1];


        // A file URI lets the same resolver write straight to the path and is then handed
        // unchanged to the media scanner.
        Uri uri = Uri.fromFile(new File(folderPath + fileName));

        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(statusPath));
             OutputStream outputStream = context.getContentResolver().openOutputStream(uri, "w")) {
            // Copies in 1024-byte chunks until a read returns no bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // A read of 0 or -1 ends the loop; the streams are closed here before the scan,
                // and on an exception partway through when the try ends.
                if (read > 0) {
                    outputStream.write(buffer, 0, read);
                } else {
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    // Asks the media scanner to index the new file so it appears in galleries.
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                    // The status grid hides the save button of a status that now has a copy.
                    AppSettings.refreshNeeded = true;
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a FileProvider URI for the current page's file under the authority
     * "<package>.provider", which must match a declared provider; FileProvider throws
     * IllegalArgumentException for a path outside its configured roots.
     */
    public final Uri getShareUri() {
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(statuses.get(viewPager.getCurrentItem()).getFull_path()));
    }

    public void shareStatus(String mediaType, String path) {
        Intent shareIntent = null;
        // Above API 29 a status is shared from its copy in the download folder, saving it first
        // when no copy exists. A saved file, and any path on API 29 and below, is shared as itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !new File(path).exists()) {
            String[] pathArray = path.split("%");
            String fileName = pathArray[pathArray.length - 1];
            File file = new File("/storage/emulated/0/Download/VideoPostDownloader/Whatsapp/" + fileName);
            // The copy's name comes from the same last-"%"-segment rule that saveStatus uses, so
            // after a successful save this file is the one just written.
            boolean isExist = file.exists();
            try {
                if (isExist) {
                     shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType(mediaType);
                    Uri destUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, destUri);
                    shareIntent = Intent.createChooser(shareIntent, "Share via");
                } else {
                    // A failed save leaves nothing to share.
                    if (!saveStatus(Saver_ActivityWPImageViewed.this, path)) {
                        Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The status now has a copy, so the controls switch to delete as in onCreate.
                    deleteLayout.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.GONE);
                    shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.setType(mediaType);
                    Uri destUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, destUri);
                    shareIntent = Intent.createChooser(shareIntent, "Share via");

                }

                // Any exception while building or starting the chooser, such as a FileProvider
                // path error, is only logged.
                startActivity(shareIntent);

            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
                // This branch has no try, so a FileProvider or startActivity exception reaches the
                // caller.
                Intent fileShareIntent = new Intent(Intent.ACTION_SEND);
                    fileShareIntent.setType(mediaType);
                File dest = new File(path);
                Uri destUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", dest);
                fileShareIntent.putExtra(Intent.EXTRA_TEXT, "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                fileShareIntent.putExtra(Intent.EXTRA_STREAM, destUri);
                startActivity(Intent.createChooser(fileShareIntent, "Share via"));
            }
        }


    /**
     * Creates the parent folders and an empty dst, then opens dst without append, so existing
     * content is replaced. Only a non-empty source transfers bytes, shows the toast, sets the
     * refresh flag and flips the controls; an empty source leaves an empty dst.
     */
    public void copyFile(File src, File dst) throws IOException {
        if(!dst.getParentFile().exists()){
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();

        }
        try (FileChannel inChannel = new FileInputStream(src).getChannel();
             FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
            if (inChannel != null && inChannel.size() != 0) {
                outChannel.transferFrom(inChannel, 0, inChannel.size());
                Toast.makeText(this, "Status saved", Toast.LENGTH_SHORT).show();
                AppSettings.refreshNeeded = true;
                deleteLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Copies srcPath into destPath recursively, keeping the top folder name. A null list() result
     * makes the loop throw, and that is only logged.
     */
    public void copyDirectory(String srcPath, String destPath) {
        try {
            File src = new File(srcPath);
            // Each level appends the source's own name, e.g. copying "/a/b" into "/x" makes
            // "/x/b", and children go into that path in turn.
            File dest = new File(destPath , src.getName());
            if (src.isDirectory()) {
                String children[] = src.list();
                for (String file : children) {
                    File srcFile = new File(src, file);
                    copyDirectory(srcFile.getPath(), dest.getPath() );
                }
            } else {
                // Files go through copyFile, so every copied file shows its own toast and re-flips
                // the controls.
                copyFile(src, dest );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits milliseconds into whole hours, minutes mod 60 and seconds within the minute, e.g.
     * 3,725,000 gives 1, 2, 5 and "01:02:05", and 65,000 gives "01:05"; the hour field appears
     * only when non-zero.
     */
    public String formatTime(long duration) {
        int milliseconds = (int) duration;

        int hours = (milliseconds / (1000 * 60 * 60));
        int minutes = ((milliseconds / (1000 * 60)) % 60);
        int seconds = ((milliseconds % (1000 * 60)) / 1000);

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onBackPressed() {
        // The first back closes the video overlay, stops playback and restores the pager and
        // download bar; only a back with no overlay finishes.
        if (videoLayout.getVisibility() == View.VISIBLE) {
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            viewDownloadLayout.setVisibility(View.VISIBLE);
            seekLayout.setVisibility(View.GONE);
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped only when the video view is visible.
        if (videoView.getVisibility() == View.VISIBLE)
            videoView.stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting a visible video also resets the button to the pause icon, so it matches the
        // playing state.
        if (videoView.getVisibility() == View.VISIBLE) {
            pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            videoView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
