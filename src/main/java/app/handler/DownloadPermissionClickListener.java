/*
 * Click handler that asks for storage write permission on behalf of the image-show activity. It
 * builds one RuntimePermission request for that activity and sets the permissions to ask for. It
 * then routes the outcome either to SaveImageListener or to PermissionRationaleListener.
 */
package app.handler;

import android.view.View;

import com.github.florent37.runtimepermission.RuntimePermission;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class DownloadPermissionClickListener implements View.OnClickListener {
   public final Saver_ActivityDpImageShow activity;

   @Override
   public final void onClick(View view) {
      // Throws NullPointerException right away if the listener was built with a null activity.
      Objects.requireNonNull(activity);
      String[] noPermissions = new String[] {};
      RuntimePermission permissionRequest = new RuntimePermission(activity);
      List emptyList = Arrays.asList(noPermissions);
      if (emptyList != null) {
         permissionRequest.request(emptyList);
      }
      List storageList = Arrays.asList(
              new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                      "android.permission.WRITE_EXTERNAL_STORAGE"});
      if (storageList != null) {
         permissionRequest.request(storageList);
      }
      // The save listener runs on accept and the rationale listener on denial; ask() starts the request once
      // both are attached.
      permissionRequest.onAccepted(new SaveImageListener(activity));
      permissionRequest.onDenied(new PermissionRationaleListener(activity));
      permissionRequest.ask();
   }

   public DownloadPermissionClickListener(Saver_ActivityDpImageShow activity) {
      this.activity = activity;
   }
}
