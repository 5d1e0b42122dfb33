/*
 * Settings screen with a rate-us dialog, privacy policy, share, a more-apps link and a cache-size
 * readout. The rate dialog lives in a static field: onCreate dismisses any earlier dialog before
 * building one for this activity, and onDestroy dismisses and clears it. onResume adds up the
 * internal and external cache directories and shows the total in binary units. deleteRecursive is
 * a static helper that removes a file tree.
 */
package com.meldelio.postdownloader.saver_activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.listeners.ClearCacheListener;
import app.listeners.DismissSettingsDialogListener;
import app.listeners.OpenUrlClickListener;
import app.saver.core.listeners.RateSubmitClickListener;
import app.listeners.SettingsBackClickListener;
import app.listeners.ShareAppClickListener;
import app.listeners.ShowRateDialogListener;

import com.meldelio.postdownloader.PrivacyPolicy_Activity;
import com.meldelio.postdownloader.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.DecimalFormat;

public class Saver_ActivitySetting extends AppCompatActivity  {
    /**
     * Static, so only one dialog exists across instances of this screen.
     */
    public static Dialog rateDialog;
    public String moreApp;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_activity_settings);
        // Defaults to a single space when "more_app" is not stored.
        moreApp = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("more_app"," ");

        // Dismissing the earlier dialog first keeps a dialog tied to an older activity's window
        // from staying open.
        if (rateDialog != null) {
            rateDialog.dismiss();
            rateDialog = null;
        }

        rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.postsaver_fastsaver_rateus_dialog);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps do not close the dialog.
        rateDialog.setCancelable(false);
        // The dialog covers the whole screen with a transparent background.
        rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView notNowView = rateDialog.findViewById(R.id.txt_notnow);
        TextView submitView = rateDialog.findViewById(R.id.txt_submit);
        // The "not now" button reuses one shared listener instance instead of creating a new one.
        notNowView.setOnClickListener(DismissSettingsDialogListener.dismissInstance);
        submitView.setOnClickListener(new RateSubmitClickListener(this));
        findViewById(R.id.back).setOnClickListener(new SettingsBackClickListener(this));
        findViewById(R.id.privecy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Saver_ActivitySetting.this, PrivacyPolicy_Activity.class);
                Saver_ActivitySetting.this.startActivity(intent);
            }
        });

        ((TextView) findViewById(R.id.versioncode)).setText("Version :- 1.0.12");
        findViewById(R.id.share).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new ShowRateDialogListener(this));
        findViewById(R.id.clearcatche).setOnClickListener(new ClearCacheListener(this));
        findViewById(R.id.more_data).setOnClickListener(new OpenUrlClickListener(this));
        }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static dialog would otherwise keep this screen's window until the screen reopens.
        if (rateDialog != null) {
            rateDialog.dismiss();
            rateDialog = null;
        }
    }

    /**
     * Children are removed depth-first because File.delete fails on a non-empty directory. The
     * first failure returns false and leaves the remaining entries in place.
     */
    public static boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursive(new File(file, child))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Returns 0 for null, missing or empty directories, and also for a plain file, since listFiles
     * gives null for it. Subdirectories are summed recursively.
     */
    public long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists() || file.listFiles() == null || file.listFiles().length <= 0) {
            return 0;
        }
        for (File child : file.listFiles()) {
            if (child == null || !child.isDirectory()) {
                if (child != null && child.isFile()) {
                    size += child.length();
                }
            } else {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public final void updateCacheSize() {
        // getExternalCacheDir can be null when external storage is unavailable, which
        // getFolderSize counts as 0.
        long folderSize = 0 + getFolderSize(getCacheDir());
        folderSize += getFolderSize(getExternalCacheDir());
        TextView textView = findViewById(R.id.txtcache);
        // A zero total is handled here because log10(0) is negative infinity.
        if (folderSize <= 0) {
            textView.setText("0 Bytes");
            return;
        }
        String[] units = {"Bytes", "kB", "MB", "GB", "TB"};
        double bytes = folderSize;
        // The unit index is floor(log base 1024 of bytes). For example, 1536 bytes gives index 1
        // and "1.5 kB", and 5,000,000 bytes gives index 2 and "4.8 MB".
        int log10 = (int) (Math.log10(bytes) / Math.log10(1024.0d));
        textView.setText(new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0d, log10)) + " " + units[log10]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is recomputed every time the screen returns, so a cleared cache shows its new
        // size.
        updateCacheSize();
    }
}
