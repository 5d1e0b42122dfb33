/*
 * Dialog button handler that opens the login screen from the loading activity. The intent carries
 * a LogIn extra set to true, and the screen is started for a result.
 */
package app.handler;

import android.content.DialogInterface;
import android.content.Intent;


import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;
import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityLoginAuth;

import java.util.Objects;

public final class LoadingLoginClickListener implements DialogInterface.OnClickListener {
   public final Saver_ActivityDpLoading activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Objects.requireNonNull(activity);
      Intent intent = new Intent(activity, Saver_ActivityLoginAuth.class);
      intent.putExtra("LogIn", true);
      // Request code 10 lets the loading activity's onActivityResult recognise the result coming
      // back from this login launch.
      activity.startActivityForResult(intent, 10);
   }

   public LoadingLoginClickListener(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
