/*
 * Runs the home screen: it loads a native ad and optionally a bottom banner, starts analytics,
 * crash reporting and push messaging, and checks for an app update. It also wires every home
 * button and drawer entry to its listener. A rate-us dialog is built in onCreate and kept in a
 * static field, so all instances of the activity share it. The update install listener is
 * registered in onCreate and unregistered in onDestroy. The storage-permission banner is refreshed
 * in onCreate and again on each onResume, and back asks for confirmation before leaving.
 */
package com.meldelio.postdownloader.saver_activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.NativeAdManager;
import app.listeners.AppUpdateStateListener;
import app.listeners.AppUpdateSuccessListener;
import app.listeners.CompleteUpdateClickListener;
import app.listeners.DrawerOpenListener;
import app.listeners.DrawerCloseListener;
import app.listeners.ExitDialogListener;
import app.listeners.AdLoadListener;
import app.listeners.MyStatusDrawerClickListener;
import app.listeners.NativeAdLoadedListener;
import app.listeners.PrivacyPolicyMenuListener;
import com.status.app.listeners.RateUsSubmitListener;
import app.listeners.AdGatedDirectChatClickListener;
import app.listeners.SecondMainAdClickListener;
import app.listeners.SecondMainDismissListener;
import app.listeners.SecondMainDrawerClickListener;
import app.listeners.SecondMainGateListener;
import app.listeners.SecondMainOpenListener;
import app.listeners.SecondMainSettingsClickListener;
import app.listeners.ShareAppListener;
import app.listeners.ShowAdClickListener;
import app.listeners.StoragePermissionDialogListener;
import app.listeners.StoragePermissionListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;
import com.meldelio.postdownloader.R;

@SuppressLint({"WrongConstant"})
public class Saver_SecondMainActivity extends AppCompatActivity
{
    // Banner shown while either storage permission is missing; taps on it go to
    // StoragePermissionListener.
    public RelativeLayout permissionLayout;

    // Destroyed in onDestroy if it holds an ad.
    public NativeAd nativeAd;

    public AppUpdateManager appUpdateManager;

    // Kept in a field so onDestroy can unregister the same instance that onCreate registered.
    public AppUpdateStateListener installStateListener;

    // Static, so it outlives any one activity instance; onCreate dismisses an earlier dialog
    // before building its own.
    public static Dialog rateDialog;

    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.postsaver_fastsaver_drawer_act);
        ViewGroup relativeAds = findViewById(R.id.relative_ads);
        // The native ad unit id is read from the PREF_PROFILE preferences. Any exception while
        // building or loading the request is printed, and onCreate carries on with the rest of the
        // setup.
        try {
            AdLoader adLoader = new AdLoader.Builder(this, getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("NATIVE1ADS","")).forNativeAd(new NativeAdLoadedListener(this,relativeAds)).withAdListener(new AdLoadListener(this)).build();
             AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The bottom ad shows only when the stored flag is 1; a missing key reads as 0.
        if (getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getInt("Home_Bottom_Banner_on", 0) == 1) {
            NativeAdManager.getInstance().showBottomAd(this, findViewById(R.id.bottom_native));
        }
        // Lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Analytics and crash reporting start by obtaining their instances; push messaging is then
        // initialised with this context and the app id from resources.
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance();
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.one_signal_id));

        Context applicationContext = getApplicationContext();
        // The manager is built from the application context. The listener registered here gets
        // install-state updates until onDestroy removes it, and the update-info query reports its
        // result to AppUpdateSuccessListener.
        this.appUpdateManager = AppUpdateManagerFactory.create(applicationContext);
        this.installStateListener = new AppUpdateStateListener(this);
        this.appUpdateManager.registerListener(this.installStateListener);
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this));
        findViewById(R.id.btn_setting).setOnClickListener(new SecondMainSettingsClickListener(this));
        findViewById(R.id.mycreation).setOnClickListener(new ShowAdClickListener(this));
        findViewById(R.id.video_downloader).setOnClickListener(new SecondMainOpenListener(this));
        findViewById(R.id.dp_downlder).setOnClickListener(new SecondMainGateListener(this));
        findViewById(R.id.imgHastag).setOnClickListener(new SecondMainAdClickListener(this));
        findViewById(R.id.imgwachat).setOnClickListener(new AdGatedDirectChatClickListener(this));
        View settingButton = findViewById(R.id.img_setting);
        View drawerBack = findViewById(R.id.drawer_back);
        View downloadItem = findViewById(R.id.download);
        View rateUsItem = findViewById(R.id.rateUs);
        View shareAppItem = findViewById(R.id.shareApp);
        View privacyPolicyItem = findViewById(R.id.privacy_policy);
        LinearLayout contentLayout = findViewById(R.id.mainLyss);
        DrawerLayout drawerLayout = findViewById(R.id.my_drawer_layout);


        // Because rateDialog is static, a dialog left by an earlier instance of this activity is
        // dismissed and dropped first. Only the newest one, tied to this activity, stays
        // referenced.
        if (rateDialog != null) {
            rateDialog.dismiss();
            rateDialog = null;
        }
        rateDialog = new Dialog(this);
        // The no-title feature is requested both on the dialog and on its window, and before
        // setContentView, because window features cannot be requested after content is set.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.postsaver_fastsaver_rateus_dialog);
        // A transparent background with a full-screen layout lets the dialog's own layout draw
        // the whole surface.
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither a tap outside nor the back key closes the dialog, so only its own buttons can.
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.setCancelable(false);
        rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView notNowView = rateDialog.findViewById(R.id.txt_notnow);
        TextView submitView = rateDialog.findViewById(R.id.txt_submit);
        notNowView.setOnClickListener(SecondMainDismissListener.dismissInstance);
        submitView.setOnClickListener(new RateUsSubmitListener(this));
        // The settings button and the drawer back view get open and close listeners respectively,
        // each given the same drawer and content layout.
        settingButton.setOnClickListener(new DrawerOpenListener(drawerLayout,contentLayout));
        drawerBack.setOnClickListener(new DrawerCloseListener(drawerLayout,contentLayout));
        // Each drawer entry's listener gets the activity, the drawer and the content layout.
        downloadItem.setOnClickListener(new MyStatusDrawerClickListener(this,drawerLayout,contentLayout));
        rateUsItem.setOnClickListener(new SecondMainDrawerClickListener(this,drawerLayout,contentLayout));
        shareAppItem.setOnClickListener(new ShareAppListener(this,drawerLayout,contentLayout));
        privacyPolicyItem.setOnClickListener(new PrivacyPolicyMenuListener(this,drawerLayout,contentLayout));
        this.permissionLayout = findViewById(R.id.permission_layout);
        this.permissionLayout.setOnClickListener(new StoragePermissionListener(this));
        // Hidden when both permissions are granted and shown otherwise; onResume repeats the same
        // check.
        this.permissionLayout.setVisibility(hasStoragePermissions() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The No button has no listener, so it only closes the dialog, while Yes goes to
        // ExitDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit ?");
        builder.setMessage("Are you sure you want to exit app?");
        builder.setPositiveButton(android.R.string.yes, new ExitDialogListener(this));
        builder.setNegativeButton(android.R.string.no, null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 123 is the request code this result is matched against for the update flow. Any code
        // other than RESULT_CANCELED and RESULT_OK counts as a failure and triggers a fresh update
        // check.
        if (requestCode == 123) {
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled!", Toast.LENGTH_LONG).show();
            } else if (resultCode != RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update Failed!", Toast.LENGTH_LONG).show();
                this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this));
            } else {
                Toast.makeText(getApplicationContext(), "Update running in the background please wait!", Toast.LENGTH_LONG).show();
            }
        }
    }

    // The snackbar stays until acted on, and its Install action is handled by
    // CompleteUpdateClickListener.
    public final void showUpdateSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.drawerLayout), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        CompleteUpdateClickListener completeUpdateClickListener = new CompleteUpdateClickListener(this);
        snackbar.setAction("Install", completeUpdateClickListener);
        // The action text uses the white color resource, read with the non-themed getColor.
        int color = getResources().getColor(R.color.white);
        snackbar.setActionTextColor(color);
        snackbar.show();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles request code 200 only, and ignores an empty result array, which the platform
        // gives for an interrupted request. If either of the first two results was denied and, on
        // API 23 or later, a rationale should be shown for write storage, a dialog says both are
        // needed. Its OK button goes to StoragePermissionDialogListener.
        if (requestCode == 200) {
            if (grantResults.length > 0) {
                boolean firstGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean secondGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (!firstGranted || !secondGranted) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        new AlertDialog.Builder(this).setMessage("You need to allow access to both the permissions").setPositiveButton("OK", new StoragePermissionDialogListener(this)).setNegativeButton("Cancel", null).create().show();
                    }
                }
            }
        }
    }

    // True only when write and read external storage are both granted.
    public final boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onDestroy() {
        // Copied to a local before the null check, then destroyed only if present.
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Unregisters before super.onDestroy so the update manager stops calling into this
        // finished activity.
        this.appUpdateManager.unregisterListener(this.installStateListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the banner hides once permissions were granted while
        // away, for example from system settings.
        this.permissionLayout.setVisibility(hasStoragePermissions() ? View.GONE : View.VISIBLE);
    }
}
