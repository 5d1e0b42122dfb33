package app.handler;

import android.view.View;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpImageShow;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class DownloadPermissionClickListener implements View.OnClickListener {
   public final Saver_ActivityDpImageShow activity;

   @Override
   public final void onClick(View view) {
      Saver_ActivityDpImageShow activity = this.activity;
      Objects.requireNonNull(activity);
      // The empty list is copied in and then replaced below, so only the storage permissions reach
      // the request.
      String[] noPermissions = new String[] {};
      c.i.b.a.c_2 permissionRequest = new c.i.b.a.c_2(activity);
      List emptyList = Arrays.asList(noPermissions);
      if (emptyList != null) {
         permissionRequest.b.clear();
         permissionRequest.b.addAll(emptyList);
      }
      // The same permission is listed twice; duplicates are passed through as they stand.
      List storageList = Arrays.asList(
              new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                      "android.permission.WRITE_EXTERNAL_STORAGE"});
      if (storageList != null) {
         permissionRequest.b.clear();
         permissionRequest.b.addAll(storageList);
      }
      // The save listener goes to d and the rationale listener to f; a() starts the request once
      // both are attached.
      SaveImageListener saveListener = new SaveImageListener(activity);
      permissionRequest.d.add(saveListener);
      PermissionRationaleListener rationaleListener = new PermissionRationaleListener(activity);
      permissionRequest.f.add(rationaleListener);
      permissionRequest.a();
   }

   public DownloadPermissionClickListener(Saver_ActivityDpImageShow activity) {
      this.activity = activity;
   }
}
