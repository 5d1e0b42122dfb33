/*
 * Click handler for a back control on the loading screen; it calls the activity's onBackPressed,
 * the same method the system back key calls.
 */
package app.handler;

import android.view.View;

import com.meldelio.postdownloader.saver_dpDownload.saver_activities.Saver_ActivityDpLoading;

public final class LoadingBackClickListener implements View.OnClickListener {
   public final Saver_ActivityDpLoading activity;

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }

   public LoadingBackClickListener(Saver_ActivityDpLoading activity) {
      this.activity = activity;
   }
}
